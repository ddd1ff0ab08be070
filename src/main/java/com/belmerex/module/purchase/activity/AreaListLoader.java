/*
 * Builds the second-level list for the region popup from JSON that BuyCatalog already holds. On
 * the area tab it reads the selected region's areas; on the subway tab it reads the selected
 * line's stations. The names go into a new ArrayAdapter stored in listAdapter, and message 4 tells
 * BuyCatalogHandler to attach it to areaList on the handler's thread.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaListLoader implements Runnable {
	final BuyCatalog catalogActivity;

	AreaListLoader(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void run() {
		// 获取区域下标
		int areaIndex = catalogActivity.regionAdapter.getSelectedIndex();
		JSONArray regionItemArray = null;
		try {
			if (catalogActivity.regionTab == 0) {
				// The selected index is offset by one because the region and subway callbacks put
				// a fixed first row before the JSON rows, so index 3 reads element 2. If row 0 is
				// selected, getJSONObject(-1) throws, and no message is sent.
				regionItemArray = catalogActivity.regionArray.getJSONObject(
						areaIndex - 1).getJSONArray("arealist");
			} else {
				regionItemArray = catalogActivity.subwayArray.getJSONObject(
						areaIndex - 1).getJSONArray("subwaylist");
			}
			List<String> list = new ArrayList<String>();
			// A fixed leading entry comes before the names, so list position 0 is that entry and
			// position n is element n-1.
			list.add("全部");
			for (int i = 0; i < regionItemArray.length(); i++) {
				JSONObject areaObject = regionItemArray.getJSONObject(i);
				// regionTab decides both the source array and the field name, so the two branches
				// have to stay in step.
				if (catalogActivity.regionTab == 0) {
					list.add(areaObject.getString("areaname"));
				} else {
					list.add(areaObject.getString("subwayname"));
				}
			}
			catalogActivity.listAdapter = new ArrayAdapter<String>(catalogActivity, R.layout.area_list_item,
					R.id.area_item, list);
			Message message = catalogActivity.handler.obtainMessage();
			message.what = 4;
			catalogActivity.handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
