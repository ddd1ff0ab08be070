package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝 SDK 的 PayTask 替身：这里付不了款，pay 的结果状态总是 6001（未支付），
 * 格式同真结果 "resultStatus={状态};memo={...};result={...}"。
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={未支付};result={}";
	}
}
