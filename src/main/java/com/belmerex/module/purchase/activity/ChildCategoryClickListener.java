/*
 * Handles a tap in the child category list of the category popup. Row 0 selects the parent
 * category at catalogArray[parentRow-1], where parentRow comes from TopCategoryClickListener. Any
 * other row selects childCatalogArray[position-1]. Both paths store the catalogId in cataId, show
 * the catalogName on cataButton and titleView, then reset page to 1, clear the current team items
 * and call loadTeams(false).
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class ChildCategoryClickListener implements AdapterView.OnItemClickListener {
    final BuyCatalog buyCatalog;

    ChildCategoryClickListener(BuyCatalog catalog) {
        this.buyCatalog = catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
                            long id) {
        // The popup closes on every tap, before any JSON read, so it stays closed even when a
        // lookup then fails.
        this.buyCatalog.cataButton.dismissPopup();
        if (position == 0) {
            try {
                // parentRow holds the top-level row set by TopCategoryClickListener, whose row 0 is
                // "全部分类", so the parent is catalogArray[parentRow-1] and parentRow must be at
                // least 1.
                this.buyCatalog.cataId = this.buyCatalog.catalogArray
                        .getJSONObject(this.buyCatalog.parentRow - 1).getInt(
                                "catalogId");
                this.buyCatalog.cataButton.setText(this.buyCatalog.catalogArray
                        .getJSONObject(this.buyCatalog.parentRow - 1).getString(
                                "catalogName"));
                this.buyCatalog.titleView
                        .setText(this.buyCatalog.catalogArray.getJSONObject(
                                this.buyCatalog.parentRow - 1)
                                .getString("catalogName"));
                // Paging restarts at 1 and old items are cleared before the reload, so results for
                // the new category are not added onto the old list.
                this.buyCatalog.page = 1;
                if (this.buyCatalog.teamItemAdapter != null) {
                    this.buyCatalog.teamItemAdapter.clearItems();
                }
                this.buyCatalog.loadTeams(false);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Child rows are shifted by one because row 0 stands for the parent, so tapping
            // position 3 reads childCatalogArray[2].
            this.buyCatalog.cataId = this.buyCatalog.childCatalogArray
                    .getJSONObject(position - 1).getInt("catalogId");
            this.buyCatalog.cataButton
                    .setText(this.buyCatalog.childCatalogArray.getJSONObject(
                            position - 1).getString("catalogName"));
            this.buyCatalog.titleView
                    .setText(this.buyCatalog.childCatalogArray.getJSONObject(
                            position - 1).getString("catalogName"));
            this.buyCatalog.page = 1;
            if (this.buyCatalog.teamItemAdapter != null) {
                this.buyCatalog.teamItemAdapter.clearItems();
            }
            this.buyCatalog.loadTeams(false);
        } catch (JSONException e) {
            // A JSONException is logged and the handler ends without reloading, and a field
            // assigned before the failing read keeps its new value.
            e.printStackTrace();
        }
    }
}
