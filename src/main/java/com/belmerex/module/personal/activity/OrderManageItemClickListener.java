package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

// Java类
class OrderManageItemClickListener implements AdapterView.OnItemClickListener{
    // 持有外部类 OrderResultHandler 的实例
    final OrderResultHandler handler;

    // 构造方法，传入外部类的实例
    OrderManageItemClickListener(OrderResultHandler instance) {
        this.handler = instance;
    }

    /**
     * buildDetailIntent builds the Intent for the tapped row. The screen is started without asking
     * for a result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 调用外部类的 startActivity 方法
        handler.order.startActivity(handler.order.buildDetailIntent(position));
    }
}
