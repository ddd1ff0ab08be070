package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * Starts the purchase flow through detail.toBuy(), the same as DetailBuyClickListener.
 */
class FixedBuyClickListener implements android.view.View.OnClickListener {
    final Detail detail;

    FixedBuyClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        detail.toBuy();
    }
}
