package com.amap.api.maps;

/**
 * 高德 3D 地图 SDK 中 UiSettings 的替身（见 MapView）：只记着是否要定位按钮；替身地图不画按钮。
 */
public class UiSettings {
	private boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
