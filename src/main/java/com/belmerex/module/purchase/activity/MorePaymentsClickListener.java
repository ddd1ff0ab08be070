/*
 * Expands the payment choices on the Pay screen: shows the balance checkbox and both payment
 * radios, and hides otherPayLayout. A second tap sets the same visibilities again and changes
 * nothing.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MorePaymentsClickListener implements OnClickListener {
	
	final Pay pay;
	
	MorePaymentsClickListener(Pay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		pay.useBalanceCheckBox.setVisibility(View.VISIBLE);
		pay.otherPayLayout.setVisibility(View.GONE);
		pay.weixinRadio.setVisibility(View.VISIBLE);
		pay.umRadio.setVisibility(View.VISIBLE);
	}

}
