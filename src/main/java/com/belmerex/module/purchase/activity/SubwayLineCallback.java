/*
 * Handles the subway line response string the same way RegionListCallback handles regions. On
 * state 1 it stores the lines in subwayArray and builds a RegionAdapter whose first row is a fixed
 * entry. Each line name goes under the regionname key so that the same adapter can show it, and
 * next is the grey step icon when the line has stations, else -1. Code 3 is sent even after a
 * failed parse.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.common.adapter.RegionAdapter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SubwayLineCallback implements ResponseCallback {
	final BuyCatalog catalogActivity;

	SubwayLineCallback(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onResponse(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			int state = jsonObject.optInt("state", 0);
			if (state == 1) {
				catalogActivity.subwayArray = jsonObject.getJSONObject("data")
						.getJSONArray("subwaylinelist");
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Map<String, Object> maps1 = new HashMap<String, Object>();
				maps1.put("regionname", "全城");
				maps1.put("next", -1);
				list.add(maps1);
				// subwayArray element i becomes adapter row i+1, which is why AreaListLoader
				// subtracts one from the selected index.
				for (int i = 0; i < catalogActivity.subwayArray.length(); i++) {
					Map<String, Object> subwayLineMap = new HashMap<String, Object>();
					JSONObject subwayLineJson = catalogActivity.subwayArray
							.getJSONObject(i);
					subwayLineMap.put("regionname",
							subwayLineJson.getString("subwaylinename"));
					if (subwayLineJson.getJSONArray("subwaylist").length() != 0) {
						subwayLineMap.put("next", R.drawable.reg_step_grey);
					} else {
						subwayLineMap.put("next", -1);
					}
					list.add(subwayLineMap);
				}
				catalogActivity.regionAdapter = new RegionAdapter(catalogActivity, list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message message = catalogActivity.handler.obtainMessage();
		message.what = 3;
		catalogActivity.handler.sendMessage(message);
	}
}
