package com.belmerex.module.purchase.activity;

class CatalogScrollRunnable implements Runnable {

	final AllCatalog_ catalog;
	final String keyword;
	
	CatalogScrollRunnable(AllCatalog_ catalog, String keyword) {
		this.catalog = catalog;
		this.keyword = keyword;
	}
	
	@Override
	public void run() {
		catalog.handleResponse(keyword);
	}

}
