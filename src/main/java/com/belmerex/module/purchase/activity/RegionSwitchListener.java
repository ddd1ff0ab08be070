package com.belmerex.module.purchase.activity;

import com.belmerex.common.view.PopupListener;

/**
 * When the region popup opens, it loads regions or subway lines depending on the active tab.
 */
class RegionSwitchListener implements PopupListener {
	final BuyCatalog catalogActivity;

	RegionSwitchListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onShow() {
		// regionTab 0 is the area tab. Any other value takes the subway path, which uses
		// loadSubways.
		if (catalogActivity.regionTab == 0) {
			catalogActivity.loadRegions();
		} else {
			catalogActivity.loadSubways();
		}
	}

	@Override
	public void onDismiss() {
	}
}
