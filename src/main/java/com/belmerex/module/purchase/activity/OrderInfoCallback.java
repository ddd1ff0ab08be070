/*
 * Parses the order-info response into Pay.payInfo and starts the Alipay payment; a body that is
 * not a JSON object gives a data-error toast instead.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback implements ResponseCallback {

	final Pay pay;
	
	OrderInfoCallback(Pay pay) {
		this.pay = pay;
	}
	
	@Override
	public void onResponse(String str) {
		JSONObject object;
		try {
			object = new JSONObject(str);
			pay.payInfo = object;
			pay.payByAlipay();
		} catch (JSONException e) {
			e.printStackTrace();
			pay.showToast("返回数据异常");
		}
	}

}
