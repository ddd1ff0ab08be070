/*
 * Closes the error dialog built by DeleteAddressResultHandler when its OK button is tapped. Each
 * failure creates its own dialog and listener, so the stored dialog is the one this button sits
 * in.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.view.View;

// 监听器
class DismissDialogClickListener implements View.OnClickListener {

    // 持有所在的 DeleteAddressResultHandler 的实例
    final DeleteAddressResultHandler handler;

    // 保存了传入的 errorDialog
    final Dialog dialog;

    // 构造方法，传入外部类的实例和对应的对话框
    DismissDialogClickListener(DeleteAddressResultHandler instance, Dialog dialog) {
        this.handler = instance;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 关闭对话框
        dialog.cancel();
    }

}
