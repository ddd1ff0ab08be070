/*
 * Turns the order reply held in Deal's orderJson into either an error toast or the Pay screen for
 * the new order; the message itself carries no data.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

class OrderResultHandler extends Handler {
    final Deal deal;

    OrderResultHandler(Deal deal) {
        this.deal = deal;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null orderJson means no reply was stored and shows a generic submission-failed toast.
        if (deal.orderJson == null) {
            Toast.makeText(deal, "订单提交失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Only state 2 counts as an error; any other state is read as success and must
                // contain data.orderId, or the exception is logged and nothing is shown.
                if (deal.orderJson.getInt("state") == 2) {
                    Toast.makeText(deal, deal.orderJson.getJSONObject("err").getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    int orderId = deal.orderJson.getJSONObject("data").getInt("orderId");
                    Intent intentPay = new Intent(deal, Pay.class);
                    intentPay.putExtra("fromOrder", false);
                    intentPay.putExtra("orderid", orderId);
                    intentPay.putExtra("title", deal.teamTitle);
                    intentPay.putExtra("teamprice", deal.teamPriceText);
                    intentPay.putExtra("num", deal.quantityInput.getText().toString());
                    intentPay.putExtra("catatype", 2);
                    deal.startActivity(intentPay);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
