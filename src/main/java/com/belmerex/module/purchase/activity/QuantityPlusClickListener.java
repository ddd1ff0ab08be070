/*
 * Raises the Deal quantity by one, treating an empty field as 0, and shows the new total as unit
 * price times quantity.
 */
package com.belmerex.module.purchase.activity;

import android.text.TextUtils;
import android.view.View;

import com.belmerex.common.upgrade.PriceFormatter;

class QuantityPlusClickListener implements View.OnClickListener {
    final Deal deal;

    QuantityPlusClickListener(Deal deal) {
        this.deal = deal;
    }

    public void onClick(View v) {
        int num;
        if (TextUtils.isEmpty(deal.quantityInput.getText())) {
            num = 0;
        } else {
            num = Integer.parseInt(deal.quantityInput.getText().toString());
        }
        deal.quantityInput.setText(String.valueOf(num + 1));
        // The price text goes through PriceFormatter.format and must then parse as a double; with
        // a price of 9.9 and a quantity of 1, the field becomes 2 and the total 19.80元.
        double tp = Double.parseDouble(PriceFormatter.format(deal.teamPriceText));
        int n = Integer.parseInt(deal.quantityInput.getText().toString());
        double total = tp * n;
        deal.totalPriceView.setText(String.format("%.2f元", total));
    }
}
