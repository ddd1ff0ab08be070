/*
 * Hands each response string to AllCatalog.handleResponse unchanged, so all parsing and display
 * work happens there.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class AllCatalogCallback implements ResponseCallback {

	final AllCatalog catalog;
	
	AllCatalogCallback(AllCatalog catalog) {
		this.catalog = catalog;
	}
	
	@Override
	public void onResponse(String result) {
		catalog.handleResponse(result);
	}

}
