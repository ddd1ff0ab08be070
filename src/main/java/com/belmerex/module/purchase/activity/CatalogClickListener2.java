package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CatalogClickListener2 implements OnClickListener {

	final AllCatalog_ catalog;
	
	CatalogClickListener2(AllCatalog_ catalog) {
		this.catalog = catalog;
	}

	@Override
	public void onClick(View v) {
		catalog.onBackClicked();
	}

}
