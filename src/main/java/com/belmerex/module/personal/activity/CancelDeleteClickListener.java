/*
 * Handles the negative button of the collection delete dialog by only dismissing the dialog, so no
 * row is removed and no request is sent.
 */
package com.belmerex.module.personal.activity;

import android.content.DialogInterface;

// Java类，监听器
class CancelDeleteClickListener implements DialogInterface.OnClickListener {

    // 持有外部类 collectItemLongClickListener 的实例
    final CollectItemLongClickListener outer;

    CancelDeleteClickListener(
            CollectItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        //关闭提示框
        dialog.dismiss();
    }

}
