/*
 * Closes the Pay activity when the clicked view is pressed.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PayFinishListener implements OnClickListener {

	final Pay pay;
	
	PayFinishListener(Pay pay) {
		this.pay = pay;
	}
	
	public void onClick(View v) {
		pay.finish();
	}

}
