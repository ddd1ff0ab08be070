/*
 * Its one method ignores all arguments.
 */
package com.umpay.quickpay;

import android.app.Activity;

/**
 * 联动优势快捷支付 UmpayQuickPay 的替身：这里付不了款，不打开付款页面，故也没有结果回来。
 */
public class UmpayQuickPay {
	public static void requestPayWithBind(Activity activity, String tradeNo, String cardType,
			String payType, String identity, UmpPayInfoBean info, int requestCode) {
	}
}
