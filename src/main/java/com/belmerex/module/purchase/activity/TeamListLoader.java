/*
 * Fetches one range of teams matching the BuyCatalog filters on the thread that runs it, turns
 * each team object into a map of fields, and posts the list to the handler as code 5. Coordinates
 * are sent only for sort type 4; other sorts send 0 for both. Nothing is posted when the response
 * is null, has state 2, or throws while parsing, so in those cases the handler never clears
 * loading.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TeamListLoader implements Runnable {
	final BuyCatalog catalogActivity;

	TeamListLoader(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void run() {
		final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		JSONArray dataArray = null;
		JSONObject teamQryJson = null;
		ApiClient teamQry = new ApiClient();
		
		// 定位
		if (catalogActivity.sortType == 4) {
			catalogActivity.longitude = BelmeRexApplication.longitude;
			catalogActivity.latitude = BelmeRexApplication.latitude;
		} else {
			catalogActivity.longitude = 0;
			catalogActivity.latitude = 0;
		}
		
		// page is a 1-based start row and page + 10 - 1 is the end row: page 1 asks for rows 1 to
		// 10, and page 11 asks for rows 11 to 20.
		teamQryJson = teamQry.getTeams(catalogActivity.cityId, catalogActivity.cataId,
				catalogActivity.regionId, catalogActivity.areaId,
				catalogActivity.sortType, catalogActivity.longitude, catalogActivity.latitude, catalogActivity.page,
				catalogActivity.page + 10 - 1, catalogActivity.imageWidth, catalogActivity.imageHeight, catalogActivity.priceRange,
				catalogActivity.subwayLineId, catalogActivity.subwayStationId);
		if (teamQryJson != null) {
			try {
				if (teamQryJson.getInt("state") != 2) {
					dataArray = teamQryJson.getJSONObject("data").getJSONArray(
							"teams");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, Object> item = new HashMap<String, Object>();
						JSONObject teamObject = dataArray.getJSONObject(i);
						item.put("teamId", teamObject.getInt("teamId"));
						item.put("partnertitle",
								teamObject.getString("partnertitle"));
						item.put("title", teamObject.getString("title"));
						item.put("product", teamObject.getString("product"));
						item.put("image", teamObject.getString("image"));
						item.put("teamPrice",
								teamObject.getString("teamPrice"));
						item.put("marketPrice",
								teamObject.getString("marketPrice"));
						item.put("nowNumber", teamObject.getInt("nowNumber"));
						item.put("catatype", teamObject.getInt("catatype"));
						item.put("distance",
								teamObject.getString("distance"));
						// Optional fields use opt methods with defaults, so a team without
						// teamadvert or isnew gets 0. Fields read with get are required, and a
						// missing one throws, which drops the whole batch.
						item.put("teamadvert",
								teamObject.optInt("teamadvert", 0));
						item.put("isnew", teamObject.optInt("isnew", 0));
						String feedbackisnull = teamObject.optString(
								"feedbackisnull", "0");
						item.put("feedbackisnull", feedbackisnull);
						// Feedback fields are read only when feedbackisnull is the string "1";
						// otherwise the map lacks those keys.
						if (feedbackisnull.equals("1")) {
							item.put("feedbackimg", teamObject.optString(
									"feedbackimg", ""));
							item.put("feedbackcount", teamObject.optString(
									"feedbackcount", "0"));
							item.put("feedbackusername", teamObject.optString(
									"feedbackusername", ""));
							item.put("feedbackcreatetime", teamObject.optString(
									"feedbackcreatetime", ""));
							item.put("feedbackcontent", teamObject.optString(
									"feedbackcontent", ""));
						}
						items.add(item);
					}
					Message message = catalogActivity.handler
							.obtainMessage();
					message.what = 5;
					message.obj = items;
					catalogActivity.handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
