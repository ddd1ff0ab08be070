/*
 * Reply handler for the city lookup that Splash starts: a state of 1 fills the app's city fields,
 * then Splash.goToMain opens the main screen.
 */
package com.belmerex.module;

import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CityInfoCallback implements ResponseCallback {
	final Splash splash;
	
	CityInfoCallback(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onResponse(String result) {
		
		try {
			JSONObject obj = new JSONObject(result);
			// Any other state returns before goToMain is reached.
			if (obj == null || obj.getInt("state") != 1) {
				return;
			}
			JSONObject data = obj.getJSONObject("data");
			// Stores currentCityId in BelmeRexApplication.currentCityId and cityName in location,
			// which the buy tab bar shows.
			BelmeRexApplication.currentCityId=data.getInt("currentCityId");
			BelmeRexApplication.location=data.getString("cityName");
			
		} catch (JSONException e) {
			// A malformed reply or a missing key is toasted and still falls through to goToMain.
			Toast.makeText(splash, "返回数据异常", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		
		splash.goToMain();
	}

}
