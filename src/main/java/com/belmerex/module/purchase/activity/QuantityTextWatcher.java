/*
 * Keeps Deal's total price in step with the quantity field on each edit, and shows 0元 while the
 * field is empty.
 */
package com.belmerex.module.purchase.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belmerex.common.upgrade.PriceFormatter;

class QuantityTextWatcher implements TextWatcher {
    final Deal deal;

    QuantityTextWatcher(Deal deal) {
        this.deal = deal;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Reads the field rather than s. A negative value leaves the previous total on screen,
            // and for a quantity of 3 at 4.5 the total shows 13.50元.
            int num = Integer.parseInt(deal.quantityInput.getText().toString());
            if (num >= 0) {
                double tp = Double.parseDouble(PriceFormatter.format(deal.teamPriceText));
                double total = num * tp;
                deal.totalPriceView.setText(String.format("%.2f元", total));
            }
        } else {
            deal.totalPriceView.setText("0元");
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
