/*
 * Opens Refund for the OrderDetail's order id, which it reads through the callback's owner.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Refund;

class RefundClickListener implements View.OnClickListener{

	final RefundCheckCallback callback;
	
	RefundClickListener(RefundCheckCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(callback.owner, Refund.class);
		intent.putExtra("orderid", Integer.valueOf(callback.owner.extras.getString("orderid")));
		callback.owner.startActivity(intent);
		// OrderDetail is finished right after Refund starts, so going back from Refund does not
		// return to it.
		callback.owner.finish();
	}

}
