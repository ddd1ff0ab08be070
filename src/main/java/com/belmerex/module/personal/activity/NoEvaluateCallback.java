/*
 * Parses a server reply and hands it to the NoEvaluate screen's messageHandler as obj of a message
 * with what 0, so it is processed on that handler's thread. A reply that fails to parse is only
 * printed, no message is posted, and the screen is not updated.
 */
package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，实现ResponseCallback接口
//回调函数，用于处理从服务器返回的数据
class NoEvaluateCallback implements ResponseCallback {
    // 持有外部类的实例
    final NoEvaluate activity;

    NoEvaluateCallback(NoEvaluate instance) {
        activity = instance;
    }

    @Override
    public void onResponse(String responseJson) {
        try {
            JSONObject json = new JSONObject(responseJson);
            //接收数据，将解析后的 JSONObject 对象 json 添加到消息 msg 中，
            Message msg = activity.messageHandler.obtainMessage(0,json);
            activity.messageHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
