/*
 * Parses the catalog response for AroundFragment, builds a CatalogAdapter from its catalogs and
 * posts message 1 to the fragment's refreshHandler. A response that cannot be parsed is only
 * logged.
 */
package com.belmerex.module.around.activity;

import android.os.Message;

import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.upgrade.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CatalogCallback implements ResponseCallback {

	final AroundFragment fragment;

	CatalogCallback(AroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String raw) {
		try {
			// The parsed response is stored on the fragment before the state check, so it is
			// replaced even when state is not 1.
			fragment.catalogJson = new JSONObject(raw);
			int state = fragment.catalogJson.getInt("state");
			if (state == 1) {
				JSONObject data = fragment.catalogJson.getJSONObject("data");
				fragment.catalogArray = data.getJSONArray("catalogs");
				ArrayList<HashMap<String, Object>> adapterList = fragment.buildCatalogList(fragment.catalogArray);
				fragment.catalogAdapter = new CatalogAdapter(fragment.activityContext, adapterList);
				// Only a state of 1 sends the message; any other state leaves the old adapter in
				// place and sends nothing.
				Message msg = fragment.refreshHandler.obtainMessage();
				msg.what = 1;
				fragment.refreshHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
