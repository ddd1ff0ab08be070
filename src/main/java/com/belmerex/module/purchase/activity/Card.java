/*
 * Lets the user redeem a card number against an order during payment and hands the resulting
 * credit back to the caller. onCreate reads orderId from the intent and wires the back and redeem
 * buttons to listeners that each receive this activity. redeemCard sends the stored mobile,
 * cardNumber and orderId through AccountApi with a CardResultCallback. handleResponse turns a
 * reply string into a result or a toast.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.Logger;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金劵 支付时使用
 *
 */
public class Card extends Activity {

    EditText cardEditText; // 卡号
    private double cardCredit;
    String cardNumber;
    private JSONObject responseJson;
    private Button submitButton;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card);

        cardEditText = (EditText) findViewById(R.id.card_edit);
        submitButton = (Button) findViewById(R.id.card_btn);
        readOrderId();

        bindClickListeners();

    }

    /**
     * 给 元素 绑定点击事件
     * 
     */
    private void bindClickListeners() {

        // 返回点击事件
        findViewById(R.id.card_back)
                .setOnClickListener(new CardBackClickListener(this));

        submitButton.setOnClickListener(new CardRedeemClickListener(this));
    }

    /**
     * 获取 订单编号
     * 
     */
    private void readOrderId() {
        // A missing extra yields 0, which redeemCard still sends as the string "0".
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    /**
     * 兑换卡
     * 
     */
    final void redeemCard() {
        // cardNumber is read as it stands at call time, so it has to be filled before this runs.
        AccountApi accountApi = new AccountApi();
        accountApi.redeemCard(BelmeRexApplication.mobile, cardNumber,
                String.valueOf(orderId), new CardResultCallback(this));
    }

    /**
     * 处理 结果 
     * 
     */
    final void handleResponse(String response) {
        try {
            responseJson = new JSONObject(response);
            Logger.d("Card", "[cardJson]" + responseJson.toString());
            // State 1 reads data.credit, returns it as the double extra cardMoney with RESULT_OK
            // and finishes. State 2 shows err.msg and stays open. Any other state does nothing. A
            // missing key or malformed body falls into the catch and shows the generic toast.
            int state = responseJson.getInt("state");
            if (state == 1) {
                cardCredit = responseJson.getJSONObject("data").getDouble(
                        "credit");
                Intent data = new Intent();
                data.putExtra("cardMoney", cardCredit);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (state == 2) {
                Toast.makeText(
                        Card.this,
                        responseJson.getJSONObject("err").getString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Card.this, "返回数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 激活当前的当前窗口 展示在最前方
     * 
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "优惠券");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "优惠券");
    }

}
