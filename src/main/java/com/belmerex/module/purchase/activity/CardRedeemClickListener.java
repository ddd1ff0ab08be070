/*
 * Checks a coupon before redeeming it. The order is: the user must be logged in, the key must be
 * non-empty, and it must be exactly 16 characters. For example, a 15-character key gets the
 * "correct password" toast.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;

class CardRedeemClickListener implements View.OnClickListener {

	final Card card;
	
	CardRedeemClickListener(Card card) {
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		String couponKey = card.cardEditText.getText().toString();
		if ("".equals(BelmeRexApplication.userName)) {
			Toast.makeText(card, "请登录", Toast.LENGTH_SHORT).show();
		} else if (couponKey.length() == 0) {
			Toast.makeText(card, "请输入代金券密码", Toast.LENGTH_SHORT).show();
		} else if (couponKey.length() != 16) {
			Toast.makeText(card, "请输入正确的代金券密码", Toast.LENGTH_SHORT).show();
		} else {
			// cardNumber is set before redeemCard runs, so redeemCard sees the key the user just
			// typed.
			card.cardNumber = couponKey;
			card.redeemCard();	
		}
	}

}
