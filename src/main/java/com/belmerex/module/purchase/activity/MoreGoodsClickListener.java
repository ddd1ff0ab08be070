/*
 * Expands the other-deals list when the load-more row is clicked, then hides that row.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

import com.belmerex.common.upgrade.ToastUtil;

/**
 * 点击加载更多显示更多团购
 */
class MoreGoodsClickListener implements View.OnClickListener {
    final Detail detail;

    MoreGoodsClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        // With more than 50 rows, a wait toast is shown first. The height call below runs in every
        // case.
        if (detail.otherTeamList.getCount() > 50) {
            detail.showToast("请稍后..");
        }
        ToastUtil.setListViewHeight(detail.otherTeamList, 50);
        detail.moreGoodsLayout.setVisibility(View.GONE);
    }
}
