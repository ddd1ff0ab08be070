/*
 * Forwards a back-button click to AllCatalog_.onBackClicked and ignores the clicked view.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CatalogBackClickListener implements OnClickListener {

	final AllCatalog_ catalog;
	
	CatalogBackClickListener(AllCatalog_ catalog) {
		this.catalog = catalog;
	}

	@Override
	public void onClick(View v) {
		catalog.onBackClicked();
	}

}
