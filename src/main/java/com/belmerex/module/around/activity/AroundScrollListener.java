package com.belmerex.module.around.activity;

import android.widget.AbsListView;

/**
 * 列表滚动到底部时加载更多
 */
class AroundScrollListener implements AbsListView.OnScrollListener {
    /**
     * Triggers a load-more request once the list is scrolled past its loaded items and comes to
     * rest.
     */
    final AroundFragment fragment;

    AroundScrollListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // visibleEnd holds the position just past the last visible row.
        fragment.visibleEnd = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More is loaded only after 10 or more rows and beyond the adapter's count, when scrolling
        // is idle and no load is running. The flag blocks repeat requests.
        if (fragment.visibleEnd > 9 && fragment.visibleEnd > fragment.teamAdapter.getCount()) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !fragment.isLoadingMore) {
                fragment.startRow = fragment.visibleEnd;
                fragment.requestTeams(true);
                fragment.isLoadingMore = true;
            }
        }
    }
}
