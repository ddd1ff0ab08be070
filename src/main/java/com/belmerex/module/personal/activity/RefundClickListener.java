package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Refund;

class RefundClickListener implements View.OnClickListener{

	final RefundCheckCallback callback;
	
	RefundClickListener(RefundCheckCallback cu) {
		callback = cu;
	}
	
	@Override
	public void onClick(View v) {
		// Opens Refund with the numeric order id.
		Intent intent = new Intent(callback.a, Refund.class);
		intent.putExtra("orderid", Integer.valueOf(callback.a.extras.getString("orderid")));
		callback.a.startActivity(intent);
		// Finishes OrderDetail so that going back skips it.
		callback.a.finish();
	}

}
