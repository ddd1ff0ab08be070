/*
 * Maps the checked payment radio button to Pay.payType (0, 1 or 2), which PayButtonClickListener
 * switches on; an unmatched id leaves payType unchanged.
 */
package com.belmerex.module.purchase.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zhijing.belmerex.R;

class PayTypeChangeListener implements OnCheckedChangeListener {

	final Pay pay;
	
	PayTypeChangeListener(Pay pay) {
		this.pay = pay;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.pay_rb_zfb:
			pay.payType = 0;
			break;
		case R.id.pay_rb_weixin:
			pay.payType = 1;
			break;
		case R.id.pay_rb_um:
			pay.payType = 2;
			break;
		}
	}

}
