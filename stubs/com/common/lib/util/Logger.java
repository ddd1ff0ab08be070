package com.common.lib.util;

/**
 * Stand-in for the outside logging library's Logger (not served by any registry): the one
 * method the code calls, writing to the Android log.
 */
public class Logger {
	public static void log(String msg) {
		android.util.Log.d("Logger", String.valueOf(msg));
	}
}
