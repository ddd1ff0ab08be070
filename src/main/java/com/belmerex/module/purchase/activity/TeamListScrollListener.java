package com.belmerex.module.purchase.activity;

import android.widget.AbsListView;

/**
 * Triggers the next page when the list settles with the footer in view.
 */
class TeamListScrollListener implements AbsListView.OnScrollListener{
	final BuyCatalogHandler handler;

	TeamListScrollListener(BuyCatalogHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// lastVisibleItem is the first visible position plus the visible count, which is one past the
		// last visible row.
		handler.catalogActivity.lastVisibleItem = arg1 + arg2;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Example: with 10 teams and the footer, the last view makes lastVisibleItem 11. That is above 9
		// and above the count of 10, and state 0 (idle) loads page 11, which covers rows 11 to 20.
		if (handler.catalogActivity.lastVisibleItem > 9
				&& handler.catalogActivity.lastVisibleItem > handler.catalogActivity.teamItemAdapter
						.getCount() && arg1 == 0) {
			if (!handler.catalogActivity.loading) {
				// 加载更多
				handler.catalogActivity.page = handler.catalogActivity.lastVisibleItem;
				handler.catalogActivity.loadTeams(true);
				// loading blocks repeat requests until the handler clears it on message 5.
				handler.catalogActivity.loading = true;
			}
		}
	}
}
