/*
 * Returns from the pay-success screen to MainActivity.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.module.MainActivity;

class GoHomeClickListener implements OnClickListener {
	
	final PaySuccess paySuccess;
	
	GoHomeClickListener(PaySuccess paySuccess) {
		this.paySuccess = paySuccess;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(paySuccess, MainActivity.class);
		// CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
		// pushing a new one on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		paySuccess.startActivity(intent);
	}

}
