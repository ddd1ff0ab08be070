/*
 * Stores the catalog response on MapAll and, on state 1, builds the category adapter from its
 * catalogs. Any other state shows the server's error message in a toast.
 */
package com.belmerex.module.around.activity;

import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.common.upgrade.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CatalogsCallback implements ResponseCallback {

	final MapAll map;

	CatalogsCallback(MapAll map) {
		this.map = map;
	}

	@Override
	public void onResponse(String raw) {
		try {
			JSONObject resp = new JSONObject(raw);
			int state = resp.getInt("state");
			// Saved before the state check, so the category click listener later reads whatever
			// came back, including an error response.
			map.cataJson = resp;
			if (state == 1) {
				JSONObject data = resp.getJSONObject("data");
				map.catalogArray = data.getJSONArray("catalogs");
				ArrayList<HashMap<String, Object>> listData = map.parseCategories(map.catalogArray);
				map.catalogAdapter = new CatalogAdapter(map.context, listData);
			} else {
				// An error response must carry err.msg. Without it, a JSONException is thrown and
				// only logged, so no toast appears.
				String errMsg = resp.getJSONObject("err").getString("msg");
				ToastUtil.show(map.context, errMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
