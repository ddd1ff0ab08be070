/*
 * Click handler for the search button on the around tab's action bar; it starts Search only while
 * AppConfig.networkAvailable holds.
 */
package com.belmerex.module;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.purchase.activity.Search;

class SearchButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	SearchButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			activity.startActivity(new Intent(
					activity.context, Search.class));
		}
	}
}
