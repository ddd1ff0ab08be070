/*
 * Switches SearchResult to the shop tab. teamSelected is set to false first because selectTab is
 * passed it to mark the tabs, then switchFragment gets the team fragment first and the shop
 * fragment second.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ShopTabClickListener implements View.OnClickListener{
	final SearchResult resultActivity;
	
	ShopTabClickListener(SearchResult resultActivity){
		this.resultActivity = resultActivity;
	}

	@Override
	public void onClick(View v) {
		resultActivity.teamSelected = false;
		SearchResult.selectTab(resultActivity, resultActivity.teamSelected);
		// The fragment order here is the reverse of TeamTabClickListener.
		resultActivity.switchFragment(resultActivity.teamFragment, resultActivity.shopFragment);
	}
}
