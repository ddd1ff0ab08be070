/*
 * Feeds the scroll view's current offset into Detail.onScroll on every global layout pass, not
 * only when the user scrolls.
 */
package com.belmerex.module.purchase.activity;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Detail detail;

    ScrollLayoutListener(Detail detail) {
        this.detail = detail;
    }

    public void onGlobalLayout() {
        detail.onScroll(detail.scrollView.getScrollY());
    }
}
