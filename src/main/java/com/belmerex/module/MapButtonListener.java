/*
 * Click handler for the map button on the around tab's action bar; while
 * AppConfig.networkAvailable is set it starts MapAll, and otherwise the click is ignored.
 */
package com.belmerex.module;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.around.activity.MapAll;

class MapButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	MapButtonListener(MainActivity activity) {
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
