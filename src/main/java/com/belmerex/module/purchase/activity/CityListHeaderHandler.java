/*
 * Builds the city list screen when it receives a message from CityListCallback. It inflates three
 * non-selectable headers (the located city button, recent cities and hot cities), then installs
 * the adapter, the letter index and the item click listener.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerex.common.adapter.CityListAdapter;
import com.zhijing.belmerex.R;

class CityListHeaderHandler extends Handler {

	final CityList cityList;
	
	CityListHeaderHandler(CityList cityList) {
		this.cityList = cityList;
	}
	
	@Override
	public void handleMessage(Message message) {
		View cityLocationHeader = LayoutInflater.from(cityList)
	            .inflate(R.layout.item_city_location, null);
		Button cityBtnCity = (Button) cityLocationHeader
	            .findViewById(R.id.city_btn_city);
		cityBtnCity.setText(cityList.cityName);
		cityBtnCity.setOnClickListener(new CityLocationClickListener(this));
		// Passing false makes each header non-selectable, so taps on it do not reach the item
		// click listener. That listener assumes exactly three headers and subtracts 3 from the
		// position.
		cityList.cityListView.addHeaderView(cityLocationHeader, null, false);
		View cityLatelyHearder = LayoutInflater.from(cityList).inflate(R.layout.item_city_last,
				null);
		LinearLayout latelyLL = (LinearLayout) cityLatelyHearder.findViewById(R.id.citylist_ll_lately);
		CityList.callAddRecentCities(cityList, latelyLL);
		cityList.cityListView.addHeaderView(cityLatelyHearder, null, false);
		View cityHotHeader = LayoutInflater.from(cityList).inflate(
	            R.layout.item_city_hot, null);
		LinearLayout hotLL = (LinearLayout) cityHotHeader.findViewById(R.id.citylist_ll_hot);
		
		// Uses the hot-city names and ids that CityListCallback filled in before posting this
		// message.
		cityList.addCityRows(hotLL, cityList.cityNames, cityList.cityIds);
		cityList.cityListView.addHeaderView(cityHotHeader, null, false);
		// The headers are added before setAdapter, which older Android versions require. Each
		// message adds three more headers.
		cityList.cityAdapter = new CityListAdapter(cityList,
				cityList.cityItems);
		cityList.cityListView.setAdapter(cityList.cityAdapter);
		cityList.setupLetterView();
		cityList.cityListView
				.setOnItemClickListener(new CityListItemClickListener(this));
		
	}

}
