package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;

class CitySelectClickListener implements View.OnClickListener {

	final CityList cityList;
	final int cityId;
	final String cityName;
	
	CitySelectClickListener(CityList cityList, int cityId, String cityName) {
		this.cityList = cityList;
		this.cityId = cityId;
		this.cityName = cityName;
	}
	
	@Override
	public void onClick(View v) {
		// The city id goes into currentCityId and the name into location. CLEAR_TOP returns to an
		// existing MainActivity instead of stacking a new one. Unlike the other city clicks, this
		// adds nothing to the recent list.
		BelmeRexApplication.currentCityId = cityId;
	    BelmeRexApplication.location =cityName;
	    Intent intent = new Intent(cityList, MainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    cityList.startActivity(intent);
	    cityList.finish();
	}

}
