package com.belmerex.module.purchase.activity;

import android.view.View;

import com.belmerex.config.AppConfig;

class BuyCatalogClickListener implements View.OnClickListener {

	final BuyFragment fragment;
	
	BuyCatalogClickListener(BuyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the full catalog only while AppConfig.networkAvailable is set; otherwise the tap
		// does nothing.
		if (AppConfig.networkAvailable) {
			AllCatalog_.builder(fragment.context).start();
		}
	}

}
