package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝 SDK 的 PayTask 替身：这里付不了款，pay 的结果状态为 6001（未支付），
 * 格式同真结果 "resultStatus={状态};memo={...};result={...}"。只有测试自己可改状态。
 */
public class PayTask {
	/** 结果状态，缺省 6001 未支付；仅供测试改 */
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={未支付};result={}";
	}
}
