package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * 高德 3D 地图 SDK 中 CameraUpdateFactory 的替身：镜头更新在此就是目标镜头位置。
 */
public class CameraUpdateFactory {
	public static CameraPosition newLatLngZoom(LatLng target, float zoom) {
		return new CameraPosition(target, zoom);
	}
}
