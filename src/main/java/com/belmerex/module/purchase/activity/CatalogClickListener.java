/*
 * Each instance holds one catalog id and name. On click it opens the catalog purchase list for
 * that item and passes both values as the extras "cataId" and "cataName".
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * 小项目点击事件
 * 跳转到小项目全部团购列表
 */
class CatalogClickListener implements View.OnClickListener {
    final AllCatalog catalog;
    final int cataId;
    final String cataName;

    CatalogClickListener(AllCatalog allCatalog, int id, String name) {
        catalog = allCatalog;
        cataId = id;
        cataName = name;
    }

    public void onClick(View v) {
        // The Intent source is the catalog's stored context, not the activity itself.
        final Intent intent = new Intent(catalog.context, BuyCatalog.class);
        intent.putExtra("cataId", cataId);
        intent.putExtra("cataName", cataName);
        catalog.startActivity(intent);
    }
}
