/*
 * Holds only a static flag.
 */
package com.umeng.socialize.utils;

/**
 * 友盟社会化组件日志工具（混淆名 j）的替身：只有应用设置的日志开关。
 */
public class j {
	public static boolean a;
}
