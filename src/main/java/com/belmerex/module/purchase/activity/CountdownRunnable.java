/*
 * Sets the countdown text once and then reposts itself on the UI handler one second later, so a
 * single post keeps it ticking until the callback is removed.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ToastUtil;

class CountdownRunnable implements Runnable {
    final Detail detail;

    CountdownRunnable(Detail detail) {
        this.detail = detail;
    }

    public void run() {
        detail.endTimeView.setText(ToastUtil.formatCountdown(detail.endTime, detail.countdownOffset));
        detail.uiHandler.postDelayed(this, 1000L);
    }
}
