/*
 * Closes the all-branches screen when its back control is clicked.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * 全部服务点返回按钮点击时间
 */
class BranchBackClickListener implements View.OnClickListener{
    final DetailMoreBranch moreBranch;

    BranchBackClickListener(DetailMoreBranch branch) {
        moreBranch = branch;
    }

    public void onClick(View v) {
        moreBranch.finish();
    }
}
