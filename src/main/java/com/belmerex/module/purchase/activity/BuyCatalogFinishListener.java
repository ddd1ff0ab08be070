/*
 * Closes the BuyCatalog screen on click by calling finish on the activity.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class BuyCatalogFinishListener implements View.OnClickListener{
	final BuyCatalog catalogActivity;

	BuyCatalogFinishListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onClick(View v) {
		catalogActivity.finish();
	}
}
