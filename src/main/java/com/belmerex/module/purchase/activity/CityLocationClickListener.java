package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;

class CityLocationClickListener implements View.OnClickListener {

	final CityListHeaderHandler handler;
	
	CityLocationClickListener(CityListHeaderHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		// Selects the current city id from the response together with the located name. The name
		// moves to the front of the recent cities, once, saved under "latelyCity". CityList is not
		// finished here.
		BelmeRexApplication.currentCityId = handler.cityList.currentCityId;
	    BelmeRexApplication.location = handler.cityList.cityName;
	    handler.cityList.recentCityNames.remove(handler.cityList.cityName);
	    handler.cityList.recentCityNames.add(0, handler.cityList.cityName);
	    handler.cityList.recentCityStore.save("latelyCity", handler.cityList.recentCityNames);
	    Intent intent = new Intent(handler.cityList, MainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    handler.cityList.startActivity(intent);
	}

}
