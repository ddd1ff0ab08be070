/*
 * Applies a sort choice from the popup: it stores the sort code for the tapped row and labels the
 * popup with that row's name. It then closes the popup and reloads the team list from row 1 with
 * an emptied adapter.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 排序选项点击事件
 */
class SortTypeClickListener implements AdapterView.OnItemClickListener{
    final AroundFragment fragment;

    SortTypeClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Maps positions 0–5 to sort codes 4, 0, 1, 2, 3, 5. The code is stored in sortOrder.
        int[] sorts = {4, 0, 1, 2, 3, 5};
        fragment.sortOrder = sorts[position];
        fragment.sortPopup.setText(fragment.sortNames.get(position));
        fragment.sortPopup.dismissPopup();
        fragment.startRow = 1;
        fragment.teamAdapter.clearItems();
        fragment.requestTeams(false);
    }
}
