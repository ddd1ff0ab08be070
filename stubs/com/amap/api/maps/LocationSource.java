package com.amap.api.maps;

/**
 * 高德 3D 地图 SDK 中 LocationSource 的替身：地图打开定位层时调 activate，关掉时调 deactivate。
 */
public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	/** 定位层本身；替身地图不画当前位置，应用也不向它报位置 */
	interface OnLocationChangedListener {
	}
}
