package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * Area tab: it resets the filters and reloads regions.
 */
class AllTabClickListener implements View.OnClickListener {
	final BuyCatalog catalogActivity;

	AllTabClickListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onClick(View v) {
		catalogActivity.areaList.setVisibility(View.GONE);
		// regionTab 0 is set before loadRegions, because RegionSwitchListener and AreaListLoader
		// read it to choose the region path.
		catalogActivity.subwayStationId = 0;
		catalogActivity.subwayLineId = 0;
		catalogActivity.regionTab = 0;
		catalogActivity.areaTab.setSelected(true);
		catalogActivity.subwayTab.setSelected(false);

		catalogActivity.loadRegions();
	}
}
