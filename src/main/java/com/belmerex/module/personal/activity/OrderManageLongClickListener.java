package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

// Java类
class OrderManageLongClickListener implements AdapterView.OnItemLongClickListener {

    // 持有外部类 OrderResultHandler 的实例
    final OrderResultHandler handler;

    // 构造方法，传入外部类的实例
    OrderManageLongClickListener(OrderResultHandler instance) {
        this.handler = instance;
    }

    /**
     * The row position goes to confirmDelete. Returning true consumes the press so no click
     * follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 调用外部类的 confirmDelete 方法，并传入点击的位置
        handler.order.confirmDelete(position);
        return true;
    }
}
