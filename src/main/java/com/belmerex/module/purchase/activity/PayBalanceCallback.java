/*
 * Handles the account-balance response. On state 1 it stores and shows the balance, then
 * recomputes and shows the amount still to be paid by other means; other states and parse errors
 * change nothing on screen.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

class PayBalanceCallback implements ResponseCallback {

	final Pay pay;
	
	PayBalanceCallback(Pay pay) {
		this.pay = pay;
	}

	@Override
	public void onResponse(String str) {
		try {
			JSONObject object = new JSONObject(str);
			if (object.getInt("state") == 1) {
				JSONObject data = object.getJSONObject("data");
				pay.balanceMoney = data.getDouble("money");
				pay.balanceView.setText(String.format(pay.getString(R.string.format_yuan_s),
						PriceFormatter.format(String.valueOf(pay.balanceMoney))));
				if (pay.useBalanceCheckBox.isChecked()) {
					// With the box checked, total 50 and balance 80 give -30, which is clamped to
					// 0; with it unchecked, the full total remains.
					pay.otherMoney = pay.totalPrice - pay.balanceMoney;
					if (pay.otherMoney < 0) {
						pay.otherMoney = 0;
					}
				} else {
					pay.otherMoney = pay.totalPrice;
				}
				pay.otherPayView.setText(String.format(pay.getString(R.string.format_yuan_s),
						PriceFormatter.format(String.valueOf(pay.otherMoney))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
