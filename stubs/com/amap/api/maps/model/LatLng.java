package com.amap.api.maps.model;

/**
 * 高德 3D 地图 SDK 中 LatLng 的替身：一个经纬度点。
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
