/*
 * Fetches hot keywords for the current city into searchJson, then sends an empty message.
 * KeywordListHandler reads searchJson when that message arrives, so the field is written before
 * sending.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

class SearchDataLoader implements Runnable {
	final Search searchActivity;

	SearchDataLoader(Search searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void run() {
		searchActivity.searchRequest = new ApiClient();
		searchActivity.searchJson = searchActivity.searchRequest
				.getHotKeywords(BelmeRexApplication.currentCityId);
		searchActivity.handler.sendMessage(searchActivity.handler
				.obtainMessage());
	}
}
