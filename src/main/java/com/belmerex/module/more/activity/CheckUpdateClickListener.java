/*
 * Starts a manual update check, mode 2, only when the network is available. Otherwise the click is
 * ignored.
 */
package com.belmerex.module.more.activity;

import android.view.View;

import com.belmerex.config.AppConfig;

class CheckUpdateClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    CheckUpdateClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 手动检测更新
        if (AppConfig.networkAvailable) {
            fragment.checkVersion(2);
        }
    }
}
