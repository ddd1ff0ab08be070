package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，实现ResponseCallback接口
//用于处理从服务器返回的数据
class VoucherListCallback implements ResponseCallback {
    // 持有外部类的 MyOrder 的实例
    final MyOrder order;

    VoucherListCallback(MyOrder instance) {
        order = instance;
    }

    /**
     * response is set before the message is sent, because dataHandler reads it. Unparseable JSON
     * is printed and the handler is never called.
     */
    @Override
    public void onResponse(String responseJson) {
        // 解析服务器返回的 JSON 数据，并将解析后的 JSONObject 对象赋值给外部类的 response 属性
        try {
            order.response = new JSONObject(responseJson);
            // 发送空消息给 dataHandler 处理
            order.dataHandler.sendMessage(order.dataHandler.obtainMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
