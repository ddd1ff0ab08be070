/*
 * Forwards each click on the view it is attached to into detail.toBuy().
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class DetailBuyClickListener implements android.view.View.OnClickListener {
    final Detail detail;

    DetailBuyClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        detail.toBuy();
    }
}
