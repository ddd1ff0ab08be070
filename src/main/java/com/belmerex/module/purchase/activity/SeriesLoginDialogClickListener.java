/*
 * Sends a buyer who is not logged in from the all-series login dialog to the login screen, then
 * cancels the dialog. It passes "from" 1 along with the team id, image, both titles and the price,
 * so that screen has the purchase context.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.Login;

/**
 * 全部系列团登录对话框点击事件
 */
class SeriesLoginDialogClickListener implements View.OnClickListener {
    final SeriesBuyClickListener buyListener;
    final Dialog dialog;

    SeriesLoginDialogClickListener(SeriesBuyClickListener listener, Dialog dialog) {
        buyListener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        final Intent tempIntent = new Intent(buyListener.series, Login.class);
        tempIntent.putExtra("from", 1);
        tempIntent.putExtra("teamid", buyListener.series.teamId);
        tempIntent.putExtra("teamImage", buyListener.sourceIntent.getStringExtra("teamImage"));
        tempIntent.putExtra("title", buyListener.sourceIntent.getStringExtra("title"));
        tempIntent.putExtra("title2", buyListener.sourceIntent.getStringExtra("title2"));
        // Extra keys are case-sensitive: this one is "teamPrice", unlike the "teamprice" key
        // SeriesBuyClickListener passes to Deal.
        tempIntent.putExtra("teamPrice", buyListener.series.teamPrice);
        buyListener.series.startActivity(tempIntent);
        dialog.cancel();
    }
}
