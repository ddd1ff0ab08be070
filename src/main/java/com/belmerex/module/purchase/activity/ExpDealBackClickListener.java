/*
 * Finishes the purchase screen when its back control is clicked.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * 购买页面返回按钮点击事件
 */
class ExpDealBackClickListener implements View.OnClickListener {
    final ExpDeal deal;

    ExpDealBackClickListener(ExpDeal deal) {
        this.deal = deal;
    }

    public void onClick(View v) {
        deal.finish();
    }
}
