package com.belmerex.module.personal.activity;

import android.content.DialogInterface;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;

import org.json.JSONException;

// Java类，实现 DialogInterface.OnClickListener接口
class DeleteOrderClickListener implements DialogInterface.OnClickListener {

    // 持有外部类 MyOrder 的实例
    final MyOrder order;
    // 持有一个 position 变量用于记录 传入 DeleteOrderClickListener 的点击 item 的 position 值
    final int position;

    DeleteOrderClickListener(MyOrder instance, int position) {
        this.order = instance;
        this.position = position;

    }

    /**
     * The order id is read from orders at the saved position when the button is tapped, so orders
     * must still hold that row then. The id is sent as a string, and the callback gets this
     * listener for the position.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            //从外部类 MyOrder 的 orders 数组接获取指定位置 position 的订单 id
            int orderId = order.orders.getJSONObject(position).getInt("orderid");
            //调用 AccountApi 删除订单
            new AccountApi().deleteOrder(BelmeRexApplication.userName,
                    orderId + "", new DeleteOrderCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
