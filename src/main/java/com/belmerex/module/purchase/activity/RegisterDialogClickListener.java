/*
 * Cancels the prompt dialog first and then opens Register; unlike the login path, no team details
 * go along.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.Register;

class RegisterDialogClickListener implements View.OnClickListener {
    final Detail detail;
    final Dialog dialog;

    RegisterDialogClickListener(Detail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(detail, Register.class);
        detail.startActivity(intent);
    }
}
