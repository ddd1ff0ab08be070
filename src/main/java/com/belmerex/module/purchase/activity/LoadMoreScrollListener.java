/*
 * Starts loading the next page of teams when the list stops scrolling at its end.
 */
package com.belmerex.module.purchase.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements OnScrollListener {
	
	final TeamHandler owner;
	
	/**
	 * Position just past the last visible row, refreshed on every scroll callback.
	 */
	int lastVisibleItem;
	
    LoadMoreScrollListener(TeamHandler owner) {
    	this.owner = owner;
    	
    	lastVisibleItem = 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: adapter count 10, first visible 6 and 5 visible give 11, which equals 10 + 1,
		// so a load starts when none is running and page becomes 11.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
				this.lastVisibleItem == owner.fragment.adapter.getCount() + 1 &&
				!owner.fragment.loading) {
			owner.fragment.page = this.lastVisibleItem;
    		owner.fragment.loadTeams();
    		// While loading stays true, later idle events start no further load.
    		owner.fragment.loading = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
    
}
