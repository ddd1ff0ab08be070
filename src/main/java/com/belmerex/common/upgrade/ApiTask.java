/*
 * Asynchronous request wrapper. send builds a task that holds the method flag, path, parameters
 * and callback, then starts it on TaskExecutor.DEFAULT. The background step calls
 * ApiClient.request and replaces a null result with NETWORK_ERROR, so the callback always gets
 * JSON text.
 */
package com.belmerex.common.upgrade;

import com.norsarix.task.BackgroundTask;
import com.norsarix.task.TaskExecutor;

/**
 * 向服务器（AppConfig.serverUrl）发送一个请求：后台线程中执行HTTP，在主线程中把返回的JSON文本交给回调
 */
class ApiTask extends BackgroundTask<Void, Void, String> {

	/** 请求失败（无应答、HTTP错误）时交给回调的返回 */
	static final String NETWORK_ERROR = "{\"state\":2,\"err\":{\"code\":-1,\"msg\":\"网络异常，请稍后再试\"}}";

	private final boolean post;
	private final String path;
	private final Object[] params;
	private final ResponseCallback callback;

	private ApiTask(boolean post, String path, Object[] params, ResponseCallback callback) {
		this.post = post;
		this.path = path;
		this.params = params;
		this.callback = callback;
	}

	/**
	 * 异步发送请求，params为参数名和参数值交替排列
	 */
	static void send(boolean post, String path, ResponseCallback callback, Object... params) {
		new ApiTask(post, path, params, callback).executeOn(TaskExecutor.DEFAULT);
	}

	@Override
	protected String doInBackground(Void... unused) {
		String result = ApiClient.request(post, path, params);
		// On failure the callback gets a JSON body with state 2 and an err object instead of null.
		return result != null ? result : NETWORK_ERROR;
	}

	@Override
	protected void onPostExecute(String result) {
		// callback is used without a null check, so send must always be given one.
		callback.onResponse(result);
	}
}
