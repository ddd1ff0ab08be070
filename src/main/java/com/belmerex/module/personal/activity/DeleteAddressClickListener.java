/*
 * Runs the address deletion off the main thread when the dialog's delete button is tapped. Each
 * tap starts a new thread with a DeleteAddressRunnable, so two taps send two delete requests for
 * the same selectedPosition.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

// Java类，监听器
class DeleteAddressClickListener implements View.OnClickListener {

    // 对外部类的引用（持有 AddressItemLongClickListener 的实例）
    final AddressItemLongClickListener outer;

    // 构造方法，传入外部类的实例
    DeleteAddressClickListener(AddressItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

        // 创建删除地址的任务 deleteAddressRunnable
        Runnable deleteAddressRunnable = new DeleteAddressRunnable(this);

        // 开始线程
        new Thread(deleteAddressRunnable).start();
    }

}
