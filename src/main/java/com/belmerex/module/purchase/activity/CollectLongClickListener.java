package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.MyOrder;

/**
 * A long press on the collect icon opens MyOrder with orderstate 520, the favourites list, and
 * consumes the event by returning true.
 */
class CollectLongClickListener implements View.OnLongClickListener {
    final Detail detail;

    CollectLongClickListener(Detail detail) {
        this.detail = detail;
    }

    public boolean onLongClick(View v) {
        Intent intent = new Intent();
        intent.setClass(detail, MyOrder.class);
        intent.putExtra("orderstate", 520);
        detail.startActivity(intent);
        return true;
    }
}
