package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，实现ResponseCallback接口
//用于处理从服务器返回的数据
class CouponListCallback implements ResponseCallback {
    // 持有外部类的 MyOrder 的实例
    final MyOrder order;

    CouponListCallback(MyOrder instance) {
        this.order = instance;
    }

    /**
     * The parsed reply is stored in response before the empty message is sent, because dataHandler
     * reads that field. Invalid JSON is only printed, and no message is sent.
     */
    @Override
    public void onResponse(String responseJson) {
        // 解析服务器返回的 JSON 数据，并将解析后的 JSONObject 对象赋值给外部类的 response 属性
        try {
            order.response = new JSONObject(responseJson);
            // 发送空消息给 dataHandler 处理
            order.dataHandler.sendMessage(order.dataHandler
                    .obtainMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
