package com.belmerex.config;

/**
 * 应用的全局配置：网络状态和服务器地址
 */
public class AppConfig {

	/** 网络类型：0 无网络，1 wifi，2 移动网络（见NetUtils.getNetworkType） */
	public static int networkType;

	/** 网络是否可用，由BelmeRexApplication根据networkType设置 */
	public static boolean networkAvailable;

	/** 服务器地址，可由系统属性belmerex.server指定 */
	public static String serverUrl = System.getProperty("belmerex.server", "http://127.0.0.1:8080");
}
