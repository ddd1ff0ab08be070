package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * Starts the purchase flow through detail.toBuy(), the same as the alternate listener.
 */
class DetailActionClickListener implements android.view.View.OnClickListener {
    final Detail detail;

    DetailActionClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        detail.toBuy();
    }
}
