/*
 * Static logging facade in which every method funnels into one println with a priority, using
 * either the caller's tag or the fixed "BelmeRex" tag.
 */
package com.belmerex.common.upgrade;

import android.util.Log;

/**
 * 日志工具：各个别名都经由 println 写入 android.util.Log；调试级日志只在 isDebug 时输出
 */
public class Logger {

	/** 是否输出调试日志，由 BelmeRexApplication 设置 */
	public static boolean isDebug;

	private static final String TAG = "BelmeRex";

	private static void println(int priority, String tag, String msg) {
		// DEBUG messages pass only when isDebug is true, while INFO and ERROR are always written.
		// String.valueOf turns a null message into "null", so Log.println never receives null.
		if (isDebug || priority > Log.DEBUG) {
			Log.println(priority, tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		println(Log.DEBUG, tag, msg);
	}

	public static void log(String tag, String msg) {
		println(Log.DEBUG, tag, msg);
	}

	public static void debug(String tag, String msg) {
		println(Log.DEBUG, tag, msg);
	}

	public static void debug(String msg) {
		println(Log.DEBUG, TAG, msg);
	}

	public static void info(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	public static void error(String tag, String msg) {
		println(Log.ERROR, tag, msg);
	}
}
