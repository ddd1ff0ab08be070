/*
 * Parses the city list response into CityList's fields, then posts to headerHandler, which builds
 * the list UI from them. Only a state of 1 is processed. A missing "state" or any malformed field
 * throws JSONException, which is printed and ends the parse early.
 */
package com.belmerex.module.purchase.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belmerex.common.upgrade.ResponseCallback;

class CityListCallback implements ResponseCallback {

	final CityList cityList;
	
	CityListCallback(CityList cityList) {
		this.cityList = cityList;
	}
	
	@Override
	public void onResponse(String result) {
		int state;
	    try {
	        JSONObject jsonObjectTemp = new JSONObject(result);
	        state = jsonObjectTemp.getInt("state");
	        if (state == 1) {
	            // currentCityId is written before the arrays are read, so it changes even if a
	            // later array lookup throws and no message is sent.
	            cityList.currentCityId = jsonObjectTemp.getJSONObject("data").getInt(
	            		"currentCityId");
	            JSONArray cities = jsonObjectTemp.getJSONObject("data").getJSONArray(
	                    "cityList");
	            JSONArray hotcities = jsonObjectTemp.getJSONObject("data")
	                    .getJSONArray("hotcityList");
	            // Hot cities are appended to the existing cityIds and cityNames lists, which are
	            // not cleared first. Index i in both lists describes the same hot city.
	            for (int i = 0; i < hotcities.length(); i++) {
	                JSONObject mapValue = hotcities.getJSONObject(i);
	                cityList.cityIds.add(mapValue.getInt("cityId"));
	                cityList.cityNames.add(mapValue.getString("cityName"));
	            }
	            // cityItems is replaced with a new list each time, unlike the hot-city lists. A
	            // missing field in an entry falls back to a fixed default instead of throwing.
	            cityList.cityItems = new ArrayList<Map<String, Object>>();
	            for (int i = 0; i < cities.length(); i++) {
	                JSONObject mapValue = cities.getJSONObject(i);
	                Map<String, Object> item = new HashMap<String, Object>();
	                item.put("cityId", mapValue.optInt("cityId", 14));
	                item.put("cityName", mapValue.optString("cityName", "北京"));
	                item.put("enName", mapValue.optString("enName", "beijing"));
	                item.put("letter", mapValue.optString("letter", "B"));
	                cityList.cityItems.add(item);
	            }
	            // This message is sent only after every field is filled, because the header
	            // handler reads all of them.
	            cityList.headerHandler.sendMessage(cityList.headerHandler.obtainMessage());
	        }
	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	}

}
