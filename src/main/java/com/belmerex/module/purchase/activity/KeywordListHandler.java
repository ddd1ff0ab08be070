/*
 * Fills the Search screen's keyword views with the hot keywords that SearchDataLoader stored in
 * searchJson, and gives each view a click listener bound to its own keyword. The loading indicator
 * is hidden first, even when no response arrived.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

class KeywordListHandler extends Handler {
	final Search searchActivity;

	KeywordListHandler(Search searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			searchActivity.hideLoading();
			if (searchActivity.searchJson == null) {
				return;
			}
			JSONArray searchArray = searchActivity.searchJson.getJSONObject(
					"data").getJSONArray("keywordlist");
			// The i-th keyword goes into the i-th prepared view, so keywordViews needs at least as
			// many entries as the server returns.
			for (int i = 0; i < searchArray.length(); i++) {
				TextView keywordView = searchActivity.keywordViews.get(i);
				final String keyword = searchArray.getJSONObject(i).getString(
						"keyword");
				keywordView.setText(keyword);
				keywordView.setOnClickListener(new KeywordClickListener(this, keyword));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
