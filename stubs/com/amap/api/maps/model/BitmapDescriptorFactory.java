package com.amap.api.maps.model;

/**
 * 高德 3D 地图 SDK 中 BitmapDescriptorFactory 的替身：由 drawable 资源得到标记图标。
 */
public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}
}
