/*
 * Opens the register screen from the login dialog and cancels the dialog after starting it.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.Register;

/**
 * 全部系列团注册对话框点击事件
 */
class SeriesRegisterDialogClickListener implements View.OnClickListener {
    final SeriesBuyClickListener buyListener;
    final Dialog dialog;

    SeriesRegisterDialogClickListener(SeriesBuyClickListener listener, Dialog dialog) {
        buyListener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        final Intent tempIntent = new Intent(buyListener.series, Register.class);
        // Unlike the login link, this intent carries no deal extras.
        buyListener.series.startActivity(tempIntent);
        dialog.cancel();
    }
}
