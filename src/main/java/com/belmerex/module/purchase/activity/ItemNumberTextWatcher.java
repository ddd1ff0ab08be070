/*
 * Keeps the purchase total in step with the per-package quantity fields. After any edit to a row,
 * it sets an empty field back to "0" and moves the cursor to the end. It then sums getCount over
 * every row in deal.typeItems into deal.num and shows num times teamPrice with two decimals.
 */
package com.belmerex.module.purchase.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belmerex.common.upgrade.Logger;

class ItemNumberTextWatcher implements TextWatcher {
    final ExpDeal deal;
    final ExpDeal.TypeNumItem item;

    ItemNumberTextWatcher(ExpDeal.TypeNumItem item, ExpDeal deal) {
        this.item = item;
        this.deal = deal;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Calling setText("0") fires this watcher again before the outer call continues. The inner
        // pass computes the total first, and the outer pass then repeats the work.
        if (s.length() == 0) {
            item.numEdit.setText("0");
        }
        item.numEdit.setSelection(item.numEdit.getText().length());

        // 重新累计所有套餐的数量
        deal.num = 0;
        for (int i = 0; i < deal.typeItems.size(); i++) {
            deal.num += deal.typeItems.get(i).getCount();
            Logger.d("ExpDeal", "typeEditListen-num:" + deal.num);
        }
        // Example: rows holding 2 and 1 with teamPrice "19.9" give num 3 and show "59.70元".
        final double sub = deal.num * Double.parseDouble(deal.teamPrice);
        Logger.d("ExpDeal", "parseTeamprice:" + Double.parseDouble(deal.teamPrice));
        Logger.d("ExpDeal", "num:" + deal.num + "--" +
                "teamprice:" + deal.teamPrice + "--" +
                "sub:" + sub);
        deal.totalView.setText(String.format("%.2f元", sub));
    }
}
