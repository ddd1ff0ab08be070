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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// lastVisibleItem is the first visible position plus the visible count, which is one past the
		// last visible row.
		handler.catalogActivity.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 10 teams and the footer, the last view makes lastVisibleItem 11. That is above 9
		// and above the count of 10, and the idle state loads page 11, which covers rows 11 to 20.
		if (handler.catalogActivity.lastVisibleItem > 9
				&& handler.catalogActivity.lastVisibleItem > handler.catalogActivity.teamItemAdapter
						.getCount() && scrollState == SCROLL_STATE_IDLE) {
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
