/*
 * Handles the server's reply before a UMPay quick payment. On state 1 it goes straight to the
 * success screen and closes Pay when credit is 1, and otherwise passes the returned trade_no to
 * UmpayQuickPay.requestPayWithBind; on any other state it toasts the error message.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.ResponseCallback;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

import org.json.JSONException;
import org.json.JSONObject;

class UmpayPayCallback implements ResponseCallback {

	final Pay pay;
	
	UmpayPayCallback(Pay pay) {
		this.pay = pay;
	}
	
	public void onResponse(String str) {
		// Loading is hidden first, so it closes whatever the response holds.
		pay.hideLoading();
		JSONObject object;
		try {
			object = new JSONObject(str);
			Logger.log("mylog", object.toString());
			if (object.getInt("state") == 1) {
				JSONObject result = object.getJSONObject("data");
				if (result.getInt("credit") == 1) {
					pay.toPaySuccess();
					pay.finish();
				} else {
					String tradeNo = object.getJSONObject("data").getString(
							"trade_no");
					Logger.log("mylog", tradeNo);
					UmpPayInfoBean ui = new UmpPayInfoBean();
					UmpayQuickPay.requestPayWithBind(pay, tradeNo, null, "1",
							null, ui, 1);
				}
			} else {
				pay.showToast(object.getJSONObject("err").getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
