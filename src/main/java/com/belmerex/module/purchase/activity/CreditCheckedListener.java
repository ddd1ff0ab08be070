/*
 * Recomputes the amount left to pay by other means when the use-balance box is toggled, and shows
 * it formatted as yuan.
 */
package com.belmerex.module.purchase.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.belmerex.common.upgrade.PriceFormatter;
import com.zhijing.belmerex.R;

class CreditCheckedListener implements OnCheckedChangeListener {
	
	final Pay pay;
	
	CreditCheckedListener(Pay pay) {
		this.pay = pay;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		pay.useBalance = isChecked;
		if (isChecked) {
			// Example: total 100, card 30 and balance 80 give -10, which is clamped to 0 below, so
			// the remaining amount never goes negative.
			pay.otherMoney = pay.totalPrice - pay.cardMoney - pay.balanceMoney;
			if (pay.otherMoney < 0) {
				pay.otherMoney = 0;
			}
		} else {
			pay.otherMoney = pay.totalPrice - pay.cardMoney;
		}
		pay.otherPayView.setText(String.format(pay.getString(R.string.format_yuan_s), PriceFormatter.format(String.valueOf(pay.otherMoney))));
	}

}
