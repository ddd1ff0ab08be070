/*
 * Closes WXPayEntryActivity on click by calling finish on it.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class WXPayFinishListener implements View.OnClickListener{
	final WXPayEntryActivity payActivity;

	WXPayFinishListener(WXPayEntryActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		payActivity.finish();
	}
}
