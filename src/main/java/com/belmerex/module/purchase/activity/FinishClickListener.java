/*
 * Closes the GraphicDetailsActivity it was built with when the clicked view is pressed.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {

	final GraphicDetailsActivity activity;
	
	FinishClickListener(GraphicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
