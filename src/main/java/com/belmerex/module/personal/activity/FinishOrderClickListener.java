/*
 * Closes the MyOrder screen when the attached view is clicked, by calling finish on the activity
 * held here.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

// 监听器
class FinishOrderClickListener implements View.OnClickListener{

    // 对外部类 MyOrder 的引用
    final MyOrder order;

    // 构造方法，传入外部类的实例
    FinishOrderClickListener(MyOrder instance) {
        this.order = instance;
    }

    @Override
    public void onClick(View v) {
        order.finish();
    }
}
