/*
 * On click, asks ShopMsg to show its phone dialog for the shop's stored phone number.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ShopPhoneClickListener implements View.OnClickListener{
	final ShopMsg shopMsgActivity;
	ShopPhoneClickListener(ShopMsg shopMsgActivity){
		this.shopMsgActivity = shopMsgActivity;
	}
	
	@Override
	public void onClick(View v) {
		shopMsgActivity.showPhoneDialog(shopMsgActivity.shopPhone);
	}
}
