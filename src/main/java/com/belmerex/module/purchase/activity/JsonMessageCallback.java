/*
 * Parses a reply and forwards the JSONObject to Detail's dataHandler as message 0, which leaves
 * the list building to DetailDataHandler; text that fails to parse is logged and no message is
 * sent.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JsonMessageCallback implements ResponseCallback {
    final Detail detail;

    JsonMessageCallback(Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Message msg = detail.dataHandler.obtainMessage(0, jsonObject);
            detail.dataHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
