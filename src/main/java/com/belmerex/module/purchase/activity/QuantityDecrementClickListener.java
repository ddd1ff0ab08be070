/*
 * Lowers the single quantity field by one, stopping at zero, and writes the new total at once as
 * quantity times teamPrice with two decimals.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 购买页面减少数量
 */
class QuantityDecrementClickListener implements View.OnClickListener {
    final ExpDeal deal;
    final EditText numEdit;

    QuantityDecrementClickListener(ExpDeal deal, EditText edit) {
        this.deal = deal;
        numEdit = edit;
    }

    public void onClick(View v) {
        int num = Integer.parseInt(numEdit.getText().toString());
        if (num != 0) {
            num -= 1;
            numEdit.setText(String.valueOf(num));
            // Uses the local num, not deal.num. Example: 2 at teamPrice "10" becomes 1 and shows
            // "10.00元".
            final double sub = num * Double.parseDouble(deal.teamPrice);
            deal.totalView.setText(String.format("%.2f元", sub));
        }
    }
}
