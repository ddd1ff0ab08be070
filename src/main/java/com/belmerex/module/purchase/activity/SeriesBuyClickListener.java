/*
 * Handles the buy button on the all-series screen. A logged-in user goes straight to the Deal
 * screen with the team id, title and price. An empty user name instead shows a login dialog, whose
 * two text links are handled by the login and register listeners. Those listeners read series and
 * sourceIntent back from this object.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmerex.BelmeRexApplication;
import com.zhijing.belmerex.R;

/**
 * 购买按钮点击事件
 */
class SeriesBuyClickListener implements View.OnClickListener {
    final DetailMoreSeries series;
    final Intent sourceIntent;

    SeriesBuyClickListener(DetailMoreSeries series, Intent intent) {
        this.series = series;
        sourceIntent = intent;
    }

    public void onClick(View v) {
        // Login is judged only by a non-empty userName. A null userName also takes this branch,
        // because "".equals(null) is false.
        if (!"".equals(BelmeRexApplication.userName)) {
            final Intent intent = new Intent(series, Deal.class);
            intent.putExtra("teamid", series.teamId);
            intent.putExtra("title", sourceIntent.getStringExtra("title"));
            intent.putExtra("teamprice", series.teamPrice);
            series.startActivity(intent);
        } else {
            final View layout = LayoutInflater.from(series).inflate(R.layout.dialog_login,
                    null);
            final Dialog loginDialog = new Dialog(series, R.style.dialog_style);
            loginDialog.setContentView(layout);
            loginDialog.setCanceledOnTouchOutside(true);
            // The window attributes are read after show() and set to wrap content, so the dialog
            // sizes itself to its layout.
            loginDialog.show();
            final Window window = loginDialog.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            final TextView loginView = (TextView) layout.findViewById(R.id.dialog_login_text2);
            final TextView registView = (TextView) layout.findViewById(R.id.dialog_login_text3);
            // Both listeners receive the dialog so they can cancel it after starting their screen.
            loginView.setOnClickListener(new SeriesLoginDialogClickListener(this, loginDialog));
            registView.setOnClickListener(new SeriesRegisterDialogClickListener(this, loginDialog));
        }
    }
}
