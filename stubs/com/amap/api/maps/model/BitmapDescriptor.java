package com.amap.api.maps.model;

/**
 * 高德 3D 地图 SDK 中 BitmapDescriptor 的替身：标记图标，即一个 drawable 资源。
 */
public class BitmapDescriptor {
	private final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
