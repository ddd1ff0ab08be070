/*
 * Sends a collect request for the detail screen's team when a user name is set, and
 * CollectCallback handles the reply; with an empty user name the tap does nothing.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;

class CollectClickListener implements View.OnClickListener {
    final Detail detail;

    CollectClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        if (!"".equals(BelmeRexApplication.userName)) {
            new AccountApi().collectTeam(BelmeRexApplication.userName, detail.teamId, new CollectCallback(this));
        }
    }
}
