/*
 * Recomputes the single-quantity total whenever the quantity field changes. It sets an empty field
 * to "0" first, stores the parsed quantity in deal.num and shows num times teamPrice with two
 * decimals.
 */
package com.belmerex.module.purchase.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belmerex.common.upgrade.Logger;

/**
 * 显示价格
 */
class TeamPriceTextWatcher implements TextWatcher {
    final ExpDeal deal;
    final EditText numEdit;

    TeamPriceTextWatcher(ExpDeal deal, EditText edit) {
        this.deal = deal;
        numEdit = edit;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Calling setText("0") runs this watcher again before the outer call continues, so both
        // passes compute num 0 and show "0.00元".
        if (s.length() == 0) {
            numEdit.setText("0");
        }

        deal.num = Integer.parseInt(numEdit.getText().toString());
        Logger.d("ExpDeal", "teamprice" + deal.teamPrice);
        final double sub = deal.num * Double.parseDouble(deal.teamPrice);
        Logger.d("ExpDeal", "sub" + sub);
        deal.totalView.setText(String.format("%.2f元", sub));
    }
}
