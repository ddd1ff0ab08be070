/*
 * Asks for confirmation when a collection row is long-pressed. The team id is read at press time
 * and handed, together with the position, to ConfirmDeleteClickListener. The later delete
 * therefore uses the id captured at that moment. The negative button gets
 * CancelDeleteClickListener, which only closes the dialog.
 */
package com.belmerex.module.personal.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// Java类
class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {

    // 持有外部类 OrderResultHandler 的实例
    final OrderResultHandler handler;

    // 构造方法，传入外部类的实例
    CollectItemLongClickListener(OrderResultHandler instance) {
        this.handler = instance;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {

        // 获取点击的 teamId
        final int collectId = handler.order.collectAdapter.getTeamId(position);

        new AlertDialog.Builder(handler.order).setTitle("是否删除本项收藏？")
                .setPositiveButton("确定", new ConfirmDeleteClickListener(this, position, collectId))
                .setNegativeButton("取消", new CancelDeleteClickListener(this))
                .show();
        // Returning true consumes the long press, so the tap handler that opens Detail does not
        // also fire.
        return true;

    }

}
