package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，实现ResponseCallback接口
class DeleteOrderCallback implements ResponseCallback {
    // 持有外部类 deleteOrderClickListener 的实例
    final DeleteOrderClickListener listener;

    DeleteOrderCallback(DeleteOrderClickListener instance) {
        this.listener = instance;
    }

    /**
     * The position travels as msg.what and the parsed reply as msg.obj, so the handler knows which
     * row to drop without a shared field. Invalid JSON sends no message.
     */
    @Override
    public void onResponse(String responseJson) {
        //从服务器的json响应中创建了一个 JSONObject 实例 response，并将其添加到消息 msg 中，然后通过 refreshHandler 发送消息
        try {
            JSONObject response = new JSONObject(responseJson);
            // 将获取到的 response 作为 obj 传给 refreshHandler 并由其处理
            Message msg = listener.order.refreshHandler.obtainMessage(listener.position,response);
            listener.order.refreshHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
