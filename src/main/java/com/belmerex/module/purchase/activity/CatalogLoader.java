/*
 * Fetches the top-level catalogs for the activity's city on the thread that runs it, and keeps the
 * whole response in json for ChildCatalogLoader. It then hands a new CatalogAdapter to the handler
 * with code 1.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.upgrade.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CatalogLoader implements Runnable {
	final BuyCatalog catalogActivity;

	CatalogLoader(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void run() {
		ApiClient catalogQry = new ApiClient();
		catalogActivity.json = catalogQry.getCatalogs(catalogActivity.cityId);
		// A null response sends nothing, so the catalog list keeps whatever adapter it had.
		if (catalogActivity.json != null) {
			try {
				// State 2 is treated as an error reply. In that case catalogArray keeps its
				// earlier value, and parseCatalogs still runs on it.
				if (catalogActivity.json.getInt("state") != 2) {
					JSONObject dataObject = catalogActivity.json
							.getJSONObject("data");
					catalogActivity.catalogArray = dataObject
							.getJSONArray("catalogs");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ArrayList<HashMap<String, Object>> catalogs = catalogActivity
					.parseCatalogs(catalogActivity.catalogArray);
			catalogActivity.cataAdapter = new CatalogAdapter(catalogActivity, catalogs);
			Message message = catalogActivity.handler.obtainMessage();
			message.what = 1;
			catalogActivity.handler.sendMessage(message);
		}
	}
}
