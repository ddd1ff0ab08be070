package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.module.MainActivity;

import java.util.Map;

class CityListItemClickListener implements AdapterView.OnItemClickListener {

	final CityListHeaderHandler handler;
	
	CityListItemClickListener(CityListHeaderHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the three header views, so position - 3 is the adapter index. Position 3
		// is the first city.
		Map<String, Object> mapValue = handler.cityList.cityAdapter.getItemMap(position - 3);
        int cityId = (Integer) mapValue.get("cityId");
        String cityName = (String) mapValue.get("cityName");
        // The name moves to the front of the history, once, then is saved before navigating.
        handler.cityList.recentCityNames.remove(cityName);
        handler.cityList.recentCityNames.add(0, cityName);
        
        Logger.debug("CityList", "latelyCityName  " + handler.cityList.recentCityNames.size());
        handler.cityList.recentCityStore.save("latelyCity", handler.cityList.recentCityNames);
        BelmeRexApplication.currentCityId = cityId;
        BelmeRexApplication.location = cityName;
        Intent intent = new Intent(handler.cityList, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handler.cityList.startActivity(intent);
	}

}
