/*
 * Click handler for the map button on the buy tab's action bar; it starts MapAll only while
 * AppConfig.networkAvailable is set.
 */
package com.belmerex.module;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.around.activity.MapAll;

class OpenMapListener implements View.OnClickListener {
	final MainActivity activity;
	
	OpenMapListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			Intent intent = new Intent(activity.context,
                    MapAll.class);
            activity.startActivity(intent);
		}

	}
}
