/*
 * Lowers the Deal quantity by one, never below zero through this button, and recomputes the total
 * as unit price times quantity with two decimals.
 */
package com.belmerex.module.purchase.activity;

import android.text.TextUtils;
import android.view.View;

import com.belmerex.common.upgrade.PriceFormatter;

class QuantityMinusClickListener implements View.OnClickListener {
    final Deal deal;

    QuantityMinusClickListener(Deal deal) {
        this.deal = deal;
    }

    public void onClick(View v) {
        int num;
        if (TextUtils.isEmpty(deal.quantityInput.getText())) {
            num = 0;
            // An empty field is written back as 0, and no total is computed because num is not
            // above 0.
            deal.quantityInput.setText("0");
        } else {
            num = Integer.parseInt(deal.quantityInput.getText().toString());
        }
        if (num > 0) {
            // With a unit price of 12.5 and a quantity of 3, the field becomes 2 and the total
            // 25.00元.
            deal.quantityInput.setText(String.valueOf(num - 1));
            double tp = Double.parseDouble(PriceFormatter.format(deal.teamPriceText));
            int n = Integer.parseInt(deal.quantityInput.getText().toString());
            double total = tp * n;
            deal.totalPriceView.setText(String.format("%.2f元", total));
        }
    }
}
