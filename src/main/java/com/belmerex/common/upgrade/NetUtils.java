/*
 * Classifies the active network as a small int code for callers.
 */
package com.belmerex.common.upgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

	/**
	 * 当前网络类型：0 无网络或未连接，1 wifi，2 其他（移动网络）
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected network that is not WiFi, such as ethernet, also returns 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
