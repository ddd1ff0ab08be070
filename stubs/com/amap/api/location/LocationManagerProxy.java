package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 高德旧版定位 SDK 的 LocationManagerProxy 替身：不接设备定位，每次请求稍后在主线程送出一个
 * 取自设置的位置（见 AMapLocation），决不在请求调用之内回调；移除监听或销毁后不再送出。
 */
public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * minTime and minDistance are ignored and one fix is posted per call, whereas the SDK repeats
	 * updates every minTime ms unless it is -1.
	 */
	public void requestLocationData(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable delivery = new Runnable() {
			public void run() {
				pending.remove(listener);
				listener.onLocationChanged(new AMapLocation(provider));
			}
		};
		pending.put(listener, delivery);
		handler.post(delivery);
	}

	/** 位置只有设置这一个来源，GPS 开关不起作用 */
	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable delivery = pending.remove(listener);
		if (delivery != null) {
			handler.removeCallbacks(delivery);
		}
	}

	public void destroy() {
		pending.clear();
		handler.removeCallbacksAndMessages(null);
	}
}
