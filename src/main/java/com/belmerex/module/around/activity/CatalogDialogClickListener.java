/*
 * Opens the category picker dialog for MapAll. The first click inflates the two-list layout, binds
 * the category and child list listeners, builds the dialog and pins it under the top edge. Later
 * clicks only re-show the same dialog.
 */
package com.belmerex.module.around.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.belmerex.common.upgrade.DensityUtil;
import com.zhijing.belmerex.R;

class CatalogDialogClickListener implements View.OnClickListener {

    final MapAll map;

    CatalogDialogClickListener(MapAll map) {
        this.map = map;
    }

    public void onClick(View v) {
        // The dialog is built lazily once. The adapter attached here is the one current at first
        // build, and later clicks do not swap it.
        if (map.catalogDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(map);
            map.catalogView = inflater.inflate(R.layout.cata_list, null);
            map.categoryListView = (ListView) map.catalogView.findViewById(R.id.cata_list);
            map.categoryListView.setAdapter(map.catalogAdapter);
            map.childListView = (ListView) map.catalogView.findViewById(R.id.child_list);
            // The listeners are bound only after both list fields are assigned, so they can reach
            // the views they drive.
            map.bindCategoryListener();
            map.bindChildListener();
            map.catalogDialog = new Dialog(map, R.style.dialog_style);
            map.catalogDialog.setContentView(map.catalogView);
            map.catalogDialog.setCanceledOnTouchOutside(true);
            map.catalogDialog.show();

            // 设置窗口位置和大小
            Window dialogWindow = map.catalogDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            // Sets a 50dp top offset, converted to pixels for this screen's density. Combined with
            // LEFT|TOP gravity and full width, the dialog sits as a strip below the top bar.
            lp.y = DensityUtil.dpToPx(map.context, 50.0F);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        } else {
            // Reuses the dialog and its views, including any child list state left from the last
            // use.
            map.catalogDialog.show();
        }
    }
}
