package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

class SortOptionClickListener implements AdapterView.OnItemClickListener {
    final BuyCatalog buyCatalog;

    SortOptionClickListener(BuyCatalog catalog) {
        this.buyCatalog = catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
                            long id) {
        // sortType stores the tapped row, and sortLabels is indexed by the same position, so the
        // labels must line up with the rows one to one.
        this.buyCatalog.sortType = position;
        this.buyCatalog.filterButton.setText(this.buyCatalog.sortLabels
                .get(position));
        this.buyCatalog.filterButton.dismissPopup();
        this.buyCatalog.page = 1;
        if (this.buyCatalog.teamItemAdapter != null) {
            this.buyCatalog.teamItemAdapter.clearItems();
        }
        this.buyCatalog.loadTeams(false);
    }
}
