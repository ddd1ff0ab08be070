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
				JSONArray item = data.getJSONArray("couponlist");

				for (int i = 0; i < item.length(); i++) {
					Map<String, Object> item2 = new HashMap<String, Object>();
					JSONObject couponObject = item.getJSONObject(i);
					item2.put("couponid", couponObject.getString("couponid"));
					item2.put("couponpwd", couponObject.getString("couponpwd"));
					item2.put("couponstate", couponObject.getString("couponstate"));
					item2.put("expiretime", couponObject.getString("expiretime"));
					refund.refundItems.add(item2);
				}
				JSONArray item2 = data.getJSONArray("teaminfo");
				Float teamPrice = Float.parseFloat(PriceFormatter.format(item2.getJSONObject(0).get(
						"teamprice").toString()));
				refund.orderMoneyView.setText(PriceFormatter.format(data.getString("origin").toString()) + "元");
				refund.refundAdapter = new CouponAdapter(refund.context, refund.refundItems,
						refund.refundMoneyView, refund.cantRefundView, teamPrice);
				refund.refundList.setAdapter(refund.refundAdapter);
				refund.setListHeight(refund.refundList);
			} else {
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
