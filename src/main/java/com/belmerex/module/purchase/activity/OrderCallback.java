/*
 * Stores the parsed order reply in Deal's orderJson and then posts an empty message to
 * dealHandler. The reply therefore travels through the shared field, not the message. On a parse
 * failure, nothing is stored and no message is sent.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback implements ResponseCallback {
    final BuyClickListener clickListener;

    OrderCallback(BuyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String json) {
        try {
            clickListener.deal.orderJson = new JSONObject(json);
            clickListener.deal.dealHandler.sendMessage(clickListener.deal.dealHandler.obtainMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
