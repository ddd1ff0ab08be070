package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 购买页面增加数量点击事件
 */
class QuantityIncrementClickListener implements View.OnClickListener {
    final ExpDeal deal;
    final EditText numEdit;

    QuantityIncrementClickListener(ExpDeal deal, EditText edit) {
        this.deal = deal;
        numEdit = edit;
    }

    public void onClick(View v) {
        int num = Integer.parseInt(numEdit.getText().toString());
        // No upper limit. The total is recomputed by the field's TeamPriceTextWatcher, which
        // setText below runs.
        num += 1;
        numEdit.setText(String.valueOf(num));
    }
}
