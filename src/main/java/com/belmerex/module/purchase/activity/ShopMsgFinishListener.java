/*
 * Closes the ShopMsg screen on click by calling finish on it.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ShopMsgFinishListener implements View.OnClickListener{
	final ShopMsg shopMsgActivity;
	ShopMsgFinishListener(ShopMsg shopMsgActivity){
		this.shopMsgActivity = shopMsgActivity;
	}

	@Override
	public void onClick(View v) {
		shopMsgActivity.finish();
	}
}
