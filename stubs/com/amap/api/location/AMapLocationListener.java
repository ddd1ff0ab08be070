package com.amap.api.location;

import android.location.LocationListener;

/**
 * 高德旧版定位 SDK 的 AMapLocationListener 替身：在系统定位监听之上加高德位置回调。
 */
public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
