/*
 * Shows the server's refund message, or its error, after a refund submission and then closes the
 * Refund screen.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RefundSubmitCallback implements ResponseCallback {

	final RefundSubmitListener owner;
	
	RefundSubmitCallback(RefundSubmitListener owner) {
		this.owner = owner;
	}
	
	public void onResponse(String str) {
		owner.refund.hideLoading();
		try {
			JSONObject object = new JSONObject(str);

			if (object.getInt("state") == 1) {
				JSONObject dataObject = object.getJSONObject("data");
				owner.refund.showToast(dataObject.getString("refundmsg"));
			} else {
				owner.refund.showToast(object.getJSONObject("err")
						.getString("msg"));
			}
		} catch (JSONException e) {
			// The finally block still runs after this return, so the screen closes on every path,
			// bad JSON included.
			owner.refund.showToast("返回数据异常");
			return;
		} finally {
			owner.refund.finish();
		}
	}
	
}
