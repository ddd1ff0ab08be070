/*
 * On click, asks the fragment to refresh its teams. It shows a loading toast when refreshTeams
 * returns true, and otherwise a toast asking the user to turn on the network.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 点击时提示网络状态
 */
class NetworkClickListener implements View.OnClickListener {
    final AroundFragment fragment;

    NetworkClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.refreshTeams()) {
            Toast.makeText(fragment.activityContext, "正在加载……", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.activityContext, "请开启您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
