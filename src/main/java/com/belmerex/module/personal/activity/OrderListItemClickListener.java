package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

// Java类
class OrderListItemClickListener implements AdapterView.OnItemClickListener{

    // 持有外部类 OrderResultHandler 的实例
    final OrderResultHandler handler;

    // 构造方法，传入外部类的实例
    OrderListItemClickListener(OrderResultHandler instance) {
        this.handler = instance;
    }

    /**
     * The case 2 list uses the same Intent builder, buildDetailIntent, as the case 4 list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 调用外部类的 startActivity 方法
        handler.order.startActivity(handler.order.buildDetailIntent(position));
    }
}
