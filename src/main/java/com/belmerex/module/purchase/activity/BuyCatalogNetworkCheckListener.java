/*
 * Retries the load through loadIfOnline on click, and shows a toast asking to enable the network
 * only when that call returns false.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.Toast;

class BuyCatalogNetworkCheckListener implements View.OnClickListener {
	final BuyCatalog catalogActivity;

	BuyCatalogNetworkCheckListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onClick(View v) {
		if (!catalogActivity.loadIfOnline()) {
			Toast.makeText(catalogActivity, "请开启您的网络连接", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
