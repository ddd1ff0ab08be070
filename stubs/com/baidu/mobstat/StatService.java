package com.baidu.mobstat;

import android.content.Context;

/**
 * 百度移动统计 StatService 的替身：页面统计服务在此不重建，三个调用都不做事。
 */
public class StatService {
	/** 页面开始：不统计 */
	public static void onPageStart(Context context, String pageName) {
	}

	/** 页面结束：不统计 */
	public static void onPageEnd(Context context, String pageName) {
	}

	/** 调试开关：没有统计，也就没有调试输出 */
	public static void setDebugOn(boolean debug) {
	}
}
