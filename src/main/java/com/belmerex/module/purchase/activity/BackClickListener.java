/*
 * Closes the detail screen when its back control is tapped, by calling finish on the held Detail.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final Detail detail;

    BackClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        detail.finish();
    }
}
