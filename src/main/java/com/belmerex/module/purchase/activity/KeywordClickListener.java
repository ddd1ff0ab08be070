/*
 * Opens SearchResult for one hot keyword. The keyword is fixed at construction and passed as the
 * keyword extra, and the Search activity held by the handler serves as the context.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

class KeywordClickListener implements View.OnClickListener{
	final KeywordListHandler handler;
	final String keyword;
	KeywordClickListener(KeywordListHandler handler, String keyword) {
		this.handler = handler;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.searchActivity, SearchResult.class);
		intent.putExtra("keyword",keyword);
		handler.searchActivity.startActivity(intent);
	}
}
