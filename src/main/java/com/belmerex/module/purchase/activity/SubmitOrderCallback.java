/*
 * Hands the raw order-submission reply to ExpDeal.handleSubmitResult, reaching the activity
 * through the click listener's handler.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class SubmitOrderCallback implements ResponseCallback {
    final SubmitOrderClickListener clickListener;

    SubmitOrderCallback(SubmitOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String s) {
        clickListener.handler.deal.handleSubmitResult(s);
    }
}
