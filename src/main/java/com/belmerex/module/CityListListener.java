/*
 * Click handler for the city button on the buy tab's action bar; it opens CityList for a result
 * with request code 1, and only while AppConfig.networkAvailable is set.
 */
package com.belmerex.module;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.purchase.activity.CityList;

class CityListListener implements View.OnClickListener {
	final MainActivity activity;
	
	CityListListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			Intent intent = new Intent(
					activity.context, CityList.class);
			activity.startActivityForResult(
					intent, 1);
		}

	}
}
