/*
 * Raises one package row's quantity field by one, with no upper limit. Only the text is changed
 * here; no total is written by this method.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ItemIncrementClickListener implements View.OnClickListener {
    final ExpDeal deal;
    final ExpDeal.TypeNumItem item;

    ItemIncrementClickListener(ExpDeal.TypeNumItem item, ExpDeal deal) {
        this.item = item;
        this.deal = deal;
    }

    public void onClick(View v) {
        int num = Integer.parseInt(item.numEdit.getText().toString());
        num += 1;
        item.numEdit.setText(String.valueOf(num));
    }
}
