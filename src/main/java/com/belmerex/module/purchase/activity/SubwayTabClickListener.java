/*
 * Switches the region popup to subway mode, clears the area filters and hides the area list, then
 * loads subway lines.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class SubwayTabClickListener implements View.OnClickListener {
	final BuyCatalog catalogActivity;

	SubwayTabClickListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onClick(View v) {
		// regionTab 1 makes RegionSwitchListener and AreaListLoader take the subway path.
		catalogActivity.regionTab = 1;
		// Region and area ids are reset so that an earlier area choice is not sent alongside the
		// subway filters in the team query.
		catalogActivity.regionId = 0;
		catalogActivity.areaId = 0;

		catalogActivity.areaList.setVisibility(View.GONE);
		catalogActivity.areaTab.setSelected(false);
		catalogActivity.subwayTab.setSelected(true);

		catalogActivity.loadSubways();
	}
}
