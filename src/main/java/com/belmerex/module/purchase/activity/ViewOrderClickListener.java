/*
 * Opens MyOrder with orderstate 2 from the pay-success screen, then finishes PaySuccess so that
 * back does not return to it.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.module.personal.activity.MyOrder;

class ViewOrderClickListener implements OnClickListener {

	final PaySuccess paySuccess;
	
	ViewOrderClickListener(PaySuccess paySuccess) {
		this.paySuccess = paySuccess;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(paySuccess, MyOrder.class);
		intent.putExtra("orderstate", 2);
		paySuccess.startActivity(intent);
		paySuccess.finish();
	}

}
