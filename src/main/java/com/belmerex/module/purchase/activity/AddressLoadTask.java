package com.belmerex.module.purchase.activity;

import com.belmerex.BelmeRexApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从后台加载收货地址
 */
class AddressLoadTask implements Runnable {
    final ExpDeal deal;

    AddressLoadTask(ExpDeal deal) {
        this.deal = deal;
    }

    /**
     * Results reach the page only through deal.handler's message.
     */
    public void run() {
        try {
            final JSONObject addressListJson = deal.requester.getAddressList(BelmeRexApplication.userName);
            // A null reply leaves typeArray as it was; the message below still attaches the address
            // and submit listeners.
            if (addressListJson != null) {
                deal.typeArray = addressListJson.getJSONObject("data").getJSONArray("addresslist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still sent after a JSON error, with typeArray left as it was.
        deal.handler.sendMessage(deal.handler.obtainMessage());
    }
}
