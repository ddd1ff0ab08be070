/*
 * Click handler for the search button on the buy tab's action bar; it starts Search when
 * AppConfig.networkAvailable is true.
 */
package com.belmerex.module;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.purchase.activity.Search;

class OpenSearchListener implements View.OnClickListener {
	final MainActivity activity;
	
	OpenSearchListener(MainActivity activity) {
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
