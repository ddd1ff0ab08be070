package com.amap.api.maps.model;

/**
 * 高德 3D 地图 SDK 中 CameraPosition 的替身：镜头对准的点和缩放级别。
 */
public class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
