/*
 * Closes the OrderDetail screen when the bound view is clicked.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final OrderDetail activity;
	
	FinishClickListener(OrderDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
