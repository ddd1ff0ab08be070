/*
 * Loads the refundable coupons for an order into the Refund screen. On state 1 it builds one
 * coupon row per entry, shows the order amount and installs a CouponAdapter that gets the team
 * price; on other states that carry an error message it toasts the message and closes the screen.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.adapter.CouponAdapter;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefundInfoCallback implements ResponseCallback {

	final Refund refund;
	
	RefundInfoCallback(Refund refund) {
		this.refund = refund;
	}

	public void onResponse(String str) {
		refund.hideLoading();
		try {
			JSONObject object = new JSONObject(str);

			if (object.getInt("state") == 1) {
				JSONObject data = object.getJSONObject("data");
				JSONArray coupons = data.getJSONArray("couponlist");

				for (int i = 0; i < coupons.length(); i++) {
					Map<String, Object> couponItem = new HashMap<String, Object>();
					JSONObject couponObject = coupons.getJSONObject(i);
					couponItem.put("couponid", couponObject.getString("couponid"));
					couponItem.put("couponpwd", couponObject.getString("couponpwd"));
					couponItem.put("couponstate", couponObject.getString("couponstate"));
					couponItem.put("expiretime", couponObject.getString("expiretime"));
					refund.refundItems.add(couponItem);
				}
				JSONArray teamInfo = data.getJSONArray("teaminfo");
				// The price comes from the first teaminfo entry, formatted by PriceFormatter and
				// then parsed back to a Float.
				Float teamPrice = Float.parseFloat(PriceFormatter.format(teamInfo.getJSONObject(0).get(
						"teamprice").toString()));
				refund.orderMoneyView.setText(PriceFormatter.format(data.getString("origin")) + "元");
				refund.refundAdapter = new CouponAdapter(refund.context, refund.refundItems,
						refund.refundMoneyView, refund.cantRefundView, teamPrice);
				refund.refundList.setAdapter(refund.refundAdapter);
				// setListHeight runs after setAdapter, so it sees the new adapter.
				refund.setListHeight(refund.refundList);
			} else {
				// This checks the whole response text for msg; without it, nothing is shown and
				// the screen stays open.
				if (object.toString().contains("msg")) {
					refund.showToast(object.getJSONObject("err").get("msg").toString());
					refund.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			refund.showToast("返回数据异常");
		}
	}

}
