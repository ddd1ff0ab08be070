package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;

class HotCityClickListener implements View.OnClickListener {

	final CityList cityList;
	final int cityId;
	final String cityName;

	HotCityClickListener(CityList cityList,
			int cityId, String cityName) {
		this.cityList = cityList;
		this.cityId = cityId;
		this.cityName = cityName;
	}

	@Override
	public void onClick(View v) {
		// Picks a city from the hot row. The name moves to the front of the history, once, and is
		// saved, then MainActivity is brought forward and CityList finishes.
		BelmeRexApplication.currentCityId = cityId;
        BelmeRexApplication.location = cityName;
        cityList.recentCityNames.remove(cityName);
        cityList.recentCityNames.add(0, cityName);
        cityList.recentCityStore.save("latelyCity", cityList.recentCityNames);
        Intent intent = new Intent(cityList, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cityList.startActivity(intent);
        cityList.finish();
	}

}
