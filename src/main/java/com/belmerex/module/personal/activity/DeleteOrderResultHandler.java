/*
 * Applies the server answer to an order delete. DeleteOrderCallback posts the parsed reply as obj,
 * with the row position as what. When state is 1 and data.issuccess is 1, the entry is dropped
 * from both order.orders and orderAdapter, so their indexes stay aligned. State 1 with another
 * issuccess does nothing. Any other state shows err.msg in a toast.
 */
package com.belmerex.module.personal.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderResultHandler extends Handler {

    // 持有外部类 MyOrder 的实例
    final MyOrder order;

    DeleteOrderResultHandler(MyOrder instance) {
        this.order = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONObject response = (JSONObject) msg.obj;
        try {
            // 根据获取到的 状态码 进行处理
            if (response.getInt("state") == 1) {
                int issuccess = response.getJSONObject("data").getInt("issuccess");
                if (issuccess == 1) {
                    Toast.makeText(order.getApplicationContext(),
                            "删除成功", Toast.LENGTH_SHORT).show();
                    // JSONArray.remove exists only from API 19 (KITKAT). Below that, orders is
                    // rebuilt without the entry, so it keeps matching the adapter rows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        order.orders.remove(msg.what);
                    } else {
                        // Example: with four orders and what 1, entries 0, 2 and 3 are copied,
                        // giving a three-entry array.
                        JSONArray rest = new JSONArray();
                        for (int i = 0; i < order.orders.length(); i++) {
                            if (i != msg.what) {
                                rest.put(order.orders.get(i));
                            }
                        }
                        order.orders = rest;
                    }
                    // msg.what 是需要删除的 item 的 position
                    order.orderAdapter.removeItem(msg.what);
                    // Both the data and the adapter must lose the entry before the redraw, or
                    // later positions would point at the wrong order.
                    order.orderAdapter.notifyDataSetChanged();
                }

            } else {
                // A failure reply without err.msg throws here, so no toast is shown and the
                // exception is only printed.
                String info = response.getJSONObject("err").getString("msg");
                Toast.makeText(order.getApplicationContext(),
                        "删除失败原因：" + info, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
