/*
 * Opens the MapAll screen for the current catalog when AppConfig reports the network as available.
 * It passes the catalog id and the title text as extras, which makes the title view's current text
 * part of the request. When offline it shows a toast and starts nothing.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.around.activity.MapAll;

class BuyCatalogMapListener implements View.OnClickListener{
	final BuyCatalog catalogActivity;

	BuyCatalogMapListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			Intent goMap = new Intent(catalogActivity.getApplicationContext(),
					MapAll.class);
			goMap.putExtra("cataid", catalogActivity.cataId);
			goMap.putExtra("cataName", catalogActivity.titleView.getText().toString());
			catalogActivity.startActivity(goMap);
		} else {
			catalogActivity.showToast("请检查网络");
		}
	}
}
