/*
 * Sets Refund.refundWay from the checked radio button: 1 for backTo_pzt and 2 for backTo_oldWay.
 */
package com.belmerex.module.purchase.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zhijing.belmerex.R;

class RefundWayChangeListener implements OnCheckedChangeListener {

	final Refund refund;
	
	RefundWayChangeListener(Refund refund) {
		this.refund = refund;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getCheckedRadioButtonId()) {
		case R.id.backTo_pzt:
			refund.refundWay = 1;
			break;
		case R.id.backTo_oldWay:
			refund.refundWay = 2;
			break;
		// Any other id, including no selection, falls back to 1.
		default:
			refund.refundWay = 1;
			break;
		}
	}

}
