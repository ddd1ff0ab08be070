/*
 * Lowers one package row's quantity field by one, never below zero. For example, 3 becomes 2, and
 * 0 stays 0 with the text left untouched.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

class ItemDecrementClickListener implements View.OnClickListener {
    final ExpDeal deal;
    final ExpDeal.TypeNumItem item;

    ItemDecrementClickListener(ExpDeal.TypeNumItem item, ExpDeal deal) {
        this.item = item;
        this.deal = deal;
    }

    public void onClick(View v) {
        int num = Integer.parseInt(item.numEdit.getText().toString());
        if (num != 0) {
            num -= 1;
            item.numEdit.setText(String.valueOf(num));
        }
    }
}
