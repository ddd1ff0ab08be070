/*
 * Forwards each response string unchanged to Card.handleResponse, where parsing and the UI update
 * happen.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class CardResultCallback implements ResponseCallback {
	
	final Card card;
	
	CardResultCallback(Card card) {
		this.card = card;
	}
	
	@Override
	public void onResponse(String result) {
		card.handleResponse(result);
	}
	
}
