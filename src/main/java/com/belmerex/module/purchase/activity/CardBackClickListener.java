/*
 * Finishes the Card activity on any click of the view it is attached to.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class CardBackClickListener implements View.OnClickListener {

	final Card card;
	
	CardBackClickListener(Card card) {
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		card.finish();
	}

}
