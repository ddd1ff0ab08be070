/*
 * Switches SearchResult to the team tab. teamSelected is set to true before being passed to
 * selectTab, then switchFragment gets the shop fragment first and the team fragment second.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class TeamTabClickListener implements View.OnClickListener{
	final SearchResult resultActivity;

	TeamTabClickListener(SearchResult resultActivity) {
		this.resultActivity = resultActivity;
	}

	@Override
	public void onClick(View v) {
		resultActivity.teamSelected = true;
		SearchResult.selectTab(resultActivity, resultActivity.teamSelected);
		// The fragment order here is the reverse of ShopTabClickListener.
		resultActivity.switchFragment(resultActivity.shopFragment, resultActivity.teamFragment);
	}
}
