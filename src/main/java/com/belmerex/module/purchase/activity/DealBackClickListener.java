/*
 * Finishes the Deal activity on any click of the view it is attached to.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class DealBackClickListener implements View.OnClickListener {

	final Deal deal;
	
	DealBackClickListener(Deal deal) {
		this.deal = deal;
	}
	
	@Override
	public void onClick(View v) {
		deal.finish();
	}

}
