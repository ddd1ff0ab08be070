/*
 * Opens the Card screen for the current order, with request code 0 so a result comes back to Pay,
 * when the network flag is set; otherwise a toast asks the user to check the network.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.config.AppConfig;

class CardPayClickListener implements OnClickListener {
	
	final Pay pay;
	
	CardPayClickListener(Pay pay) {
		this.pay = pay;
	}

	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			Intent intent = new Intent(pay, Card.class);
			intent.putExtra("orderId", pay.orderId);
			pay.startActivityForResult(intent, 0);
		} else {
			pay.showToast("请检查网络");
		}
	}

}
