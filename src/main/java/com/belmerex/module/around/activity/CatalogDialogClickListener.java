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
        if (map.loadingDialog3 == null) {
            LayoutInflater inflater = LayoutInflater.from(map);
            map.infoView = inflater.inflate(R.layout.cata_list, null);
            map.categoryListView = (ListView) map.infoView.findViewById(R.id.cata_list);
            map.categoryListView.setAdapter(map.infoAdapter);
            map.sortListView = (ListView) map.infoView.findViewById(R.id.child_list);
            map.bindCategoryListener();
            map.bindSortListener();
            map.loadingDialog3 = new Dialog(map, R.style.dialog_style);
            map.loadingDialog3.setContentView(map.infoView);
            map.loadingDialog3.setCanceledOnTouchOutside(true);
            map.loadingDialog3.show();

            // 设置窗口位置和大小
            Window dialogWindow = map.loadingDialog3.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.y = DensityUtil.dpToPx(map.context, 50.0F);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        } else {
            map.loadingDialog3.show();
        }
    }
}
