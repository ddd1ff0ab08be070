/*
 * Shows Detail's share panel when shareService exists; with a null shareService the tap is
 * ignored.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
    final Detail detail;

    PopupClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        if (detail.shareService != null) {
            detail.shareService.show(detail, false);
        }
    }
}
