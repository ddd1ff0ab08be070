/*
 * Checks the quantity and mobile number entered on the Deal screen. When both pass, it submits an
 * order through AccountApi, and OrderCallback receives the reply.
 */
package com.belmerex.module.purchase.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.zhijing.belmerex.R;

class BuyClickListener implements View.OnClickListener {
    final Deal deal;

    BuyClickListener(Deal deal) {
        this.deal = deal;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(deal.quantityInput.getText())) {
            Toast.makeText(deal, deal.getString(R.string.wrongnum), Toast.LENGTH_SHORT).show();
        } else {
            String phone = deal.mobileInput.getText().toString();
            int num = Integer.parseInt(deal.quantityInput.getText().toString());
            if (num < 1) {
                Toast.makeText(deal, deal.getString(R.string.wrongnum), Toast.LENGTH_SHORT).show();
            } else if ("".equals(phone) || !phone.matches("^(13|14|15|17|18)\\d{9}$")) {
                Toast.makeText(deal, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            } else {
                String privilege = "0";
                // The quantity is sent as the raw field text rather than num, and the privilege
                // argument is always "0".
                new AccountApi().createOrder(BelmeRexApplication.userName, deal.teamId, deal.quantityInput.getText().toString(), privilege, phone, new OrderCallback(this));
            }
        }
    }
}
