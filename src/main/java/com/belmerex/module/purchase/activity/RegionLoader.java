/*
 * Loads regions for the city through ApiClient on the thread that runs it. It builds the same rows
 * as RegionListCallback: a fixed first row, then one per region, with the grey step icon when its
 * area list is non-empty and -1 otherwise. The array goes into regionArray, which AreaListLoader
 * later indexes. A null response sends no message, while state 2 prints the error code and message
 * and still sends code 3.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.common.adapter.RegionAdapter;
import com.belmerex.common.upgrade.ApiClient;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegionLoader implements Runnable {
	final BuyCatalog catalogActivity;

	RegionLoader(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void run() {
		JSONObject regionJson = null;
		ApiClient region = new ApiClient();
		regionJson = region.getRegions(catalogActivity.cityId);
		if (regionJson != null) {
			try {
				// State 2 carries an err object with code and msg, and any other state is read as
				// data.
				if (regionJson.getInt("state") == 2) {
					System.out.println(regionJson.getJSONObject("err").getInt(
							"code")
							+ ","
							+ regionJson.getJSONObject("err").getString("msg"));
				} else {
					catalogActivity.regionArray = regionJson
							.getJSONObject("data").getJSONArray("regionlist");
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					Map<String, Object> maps1 = new HashMap<String, Object>();
					maps1.put("regionname", "全城");
					maps1.put("next", -1);
					list.add(maps1);
					for (int i = 0; i < catalogActivity.regionArray.length(); i++) {
						Map<String, Object> regionItemMap = new HashMap<String, Object>();
						JSONObject regionObject = catalogActivity.regionArray
								.getJSONObject(i);
						regionItemMap.put("regionname",
								regionObject.getString("regionname"));
						if (regionObject.getJSONArray("arealist").length() != 0) {
							regionItemMap.put("next",
									R.drawable.reg_step_grey);
						} else {
							regionItemMap.put("next", -1);
						}
						list.add(regionItemMap);
					}
					catalogActivity.regionAdapter = new RegionAdapter(catalogActivity, list);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Sent after both data and error replies, so the handler rebinds regionAdapter even
			// when it was not rebuilt.
			Message message = catalogActivity.handler.obtainMessage();
			message.what = 3;
			catalogActivity.handler.sendMessage(message);
		}
	}
}
