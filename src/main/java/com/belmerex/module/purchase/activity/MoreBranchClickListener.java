/*
 * Opens the screen that lists all branches for the current deal, passing the deal's teamId as
 * "teamId".
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * 显示全部服务点
 */
class MoreBranchClickListener implements View.OnClickListener {
    final Detail detail;

    MoreBranchClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        final Intent intent = new Intent(detail, DetailMoreBranch.class);
        intent.putExtra("teamId", detail.teamId);
        detail.startActivity(intent);
    }
}
