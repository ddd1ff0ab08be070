/*
 * Applies a price filter. Positions 0 and 1 keep their own value as priceType, and later positions
 * are shifted up by 4, so position 2 becomes 6. The popup is labelled and closed, and the team
 * list is cleared and requested again from row 1.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 价格筛选列表点击事件
 */
class PriceFilterClickListener implements AdapterView.OnItemClickListener{
    final AroundFragment fragment;

    PriceFilterClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position <= 1) {
            fragment.priceType = position;
        } else {
            fragment.priceType = position + 4;
        }
        fragment.pricePopup.setText(fragment.priceNames.get(position));
        fragment.pricePopup.dismissPopup();
        fragment.startRow = 1;
        fragment.teamAdapter.clearItems();
        fragment.requestTeams(false);
    }
}
