/*
 * Single-method callback that ApiTask calls with the response text after each asynchronous
 * request.
 */
package com.belmerex.common.upgrade;

/**
 * 网络请求的回调：在主线程中收到服务器返回的JSON文本（不为null）
 */
public interface ResponseCallback {

	void onResponse(String result);
}
