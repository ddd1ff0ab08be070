/*
 * Opens BuyCatalog for one catalog entry, passing its id and name as the cataId and cataName
 * extras; each listener instance is bound to a single entry when it is constructed.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

class CatalogItemClickListener implements View.OnClickListener {
    final AllCatalog catalog;
    final int catalogId;
    final String catalogName;

    CatalogItemClickListener(AllCatalog catalog, int catalogId, String catalogName) {
        this.catalog = catalog;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
    }

    public void onClick(View v) {
        // The intent is built from the catalog's context field but started through the catalog
        // itself.
        Intent outIntent = new Intent(catalog.context, BuyCatalog.class);
        outIntent.putExtra("cataId", catalogId);
        outIntent.putExtra("cataName", catalogName);
        catalog.startActivity(outIntent);
    }
}
