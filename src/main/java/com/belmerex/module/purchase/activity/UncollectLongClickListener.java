package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.MyOrder;

/**
 * Same as CollectLongClickListener, for the uncollect icon: opens MyOrder with orderstate 520, the
 * favourites list, and returning true keeps a click from also firing.
 */
class UncollectLongClickListener implements View.OnLongClickListener {
    final Detail detail;

    UncollectLongClickListener(Detail detail) {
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
