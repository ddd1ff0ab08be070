/*
 * Applies a distance chosen in the popup: list positions 0 to 4 map to 1, 3, 5, 10 and 0 km. The
 * popup is labelled with the chosen name and closed, and the team list is cleared and requested
 * again from row 1.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 距离筛选列表点击事件
 */
class DistanceFilterClickListener implements AdapterView.OnItemClickListener {
    final AroundFragment fragment;

    DistanceFilterClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int[] distances = {1, 3, 5, 10, 0};
        fragment.distanceKm = distances[position];
        fragment.distancePopup.setText(fragment.distanceNames.get(position));
        fragment.distancePopup.dismissPopup();
        fragment.startRow = 1;
        fragment.teamAdapter.clearItems();
        fragment.requestTeams(false);
    }
}
