/*
 * Handles the region list response string. On state 1 it stores the regions in regionArray and
 * builds a RegionAdapter whose first row is a fixed entry. Each region row carries a name and a
 * next icon: the grey step drawable when the region has areas, or -1 when it has none. Code 3 is
 * sent whether or not parsing succeeded, so the handler rebinds regionAdapter even if it is still
 * the previous one.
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

class RegionListCallback implements ResponseCallback{
	final BuyCatalog catalogActivity;

	RegionListCallback(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onResponse(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A missing state reads as 0 and, like any value other than 1, leaves everything
			// unchanged.
			int state = jsonObject.optInt("state", 0);
			if (state == 1) {
				catalogActivity.regionArray = jsonObject.getJSONObject("data")
						.getJSONArray("regionlist");
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Map<String, Object> maps1 = new HashMap<String, Object>();
				maps1.put("regionname", "全城");
				// A next value of -1 marks a row with no sub-list, and the fixed first row never
				// has one.
				maps1.put("next", -1);
				list.add(maps1);
				for (int i = 0; i < catalogActivity.regionArray.length(); i++) {
					Map<String, Object> regionMap = new HashMap<String, Object>();
					JSONObject regionJson = catalogActivity.regionArray
							.getJSONObject(i);
					regionMap.put("regionname",
							regionJson.getString("regionname"));
					if (regionJson.getJSONArray("arealist").length() != 0) {
						regionMap.put("next", R.drawable.reg_step_grey);
					} else {
						regionMap.put("next", -1);
					}
					list.add(regionMap);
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
