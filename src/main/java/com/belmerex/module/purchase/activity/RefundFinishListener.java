/*
 * Closes the Refund activity when the clicked view is pressed.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RefundFinishListener implements OnClickListener {

	final Refund refund;
	
	RefundFinishListener(Refund refund) {
		this.refund = refund;
	}
	
	@Override
	public void onClick(View v) {
		refund.finish();
	}

}
