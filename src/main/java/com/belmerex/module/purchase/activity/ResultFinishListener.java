/*
 * Closes the SearchResult screen on click by calling finish on it.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ResultFinishListener implements View.OnClickListener{
	final SearchResult resultActivity;

	ResultFinishListener(SearchResult resultActivity) {
		this.resultActivity = resultActivity;
	}

	@Override
	public void onClick(View v) {
		resultActivity.finish();
	}
}
