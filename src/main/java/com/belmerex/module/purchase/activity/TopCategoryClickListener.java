package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

class TopCategoryClickListener implements AdapterView.OnItemClickListener {
    final BuyCatalog buyCatalog;

    TopCategoryClickListener(BuyCatalog catalog) {
        this.buyCatalog = catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
                            long id) {
        // parentRow keeps this top-level row; the child-list listener reads the parent at parentRow-1.
        this.buyCatalog.parentRow = position;
        this.buyCatalog.cataAdapter.setSelected(position);
        this.buyCatalog.cataAdapter.notifyDataSetInvalidated();
        if (position == 0) {
            if (this.buyCatalog.childList != null) {
                this.buyCatalog.childList.setVisibility(View.GONE);
            }
            this.buyCatalog.cataId = 0;
            this.buyCatalog.cataButton.setText("全部分类");
            this.buyCatalog.titleView.setText("全部分类");
            this.buyCatalog.cataButton.dismissPopup();
            this.buyCatalog.page = 1;
            if (this.buyCatalog.teamItemAdapter != null) {
                this.buyCatalog.teamItemAdapter.clearItems();
            }
            this.buyCatalog.loadTeams(false);
            return;
        }
        // Other rows keep the popup open and fill the child list through childCatalogLoader on a new
        // thread; nothing reloads until a child row is tapped.
        new Thread(this.buyCatalog.childCatalogLoader).start();
    }
}
