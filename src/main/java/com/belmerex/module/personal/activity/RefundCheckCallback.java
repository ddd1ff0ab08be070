/*
 * Parses the refund-eligibility response for OrderDetail and shows the refund button, wired to
 * RefundClickListener, only when the order can be refunded.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RefundCheckCallback implements ResponseCallback {

	final OrderDetail owner;
	
	RefundCheckCallback(OrderDetail owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(String json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			int state = jsonObject.getInt("state");
			if(state == 1){
				int iscanrefund = jsonObject.getJSONObject("data").getInt("iscanRefund");
				int couponCount = jsonObject.getJSONObject("data").getJSONArray("couponlist").length();
				// The button is shown only when iscanRefund is nonzero and there is at least one
				// coupon. For example, iscanRefund 1 with an empty couponlist hides it.
				if(iscanrefund == 0 || couponCount == 0){
					owner.refundButton.setVisibility(View.GONE);
				}else{
					owner.refundButton.setVisibility(View.VISIBLE);
					owner.refundButton.setOnClickListener(new RefundClickListener(this));
				}
			}
		} catch (JSONException e) {
			// Any parse failure hides the button, while a state other than 1 leaves its visibility
			// untouched.
			owner.refundButton.setVisibility(View.GONE);
		}
	}

}
