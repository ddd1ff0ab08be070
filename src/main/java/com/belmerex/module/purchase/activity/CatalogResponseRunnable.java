/*
 * Holds a result string so that AllCatalog_.handleResponse can run later, on whichever thread runs
 * this Runnable.
 */
package com.belmerex.module.purchase.activity;

class CatalogResponseRunnable implements Runnable {

	final AllCatalog_ catalog;
	final String result;
	
	CatalogResponseRunnable(AllCatalog_ catalog, String result) {
		this.catalog = catalog;
		this.result = result;
	}
	
	@Override
	public void run() {
		catalog.handleResponse(result);
	}

}
