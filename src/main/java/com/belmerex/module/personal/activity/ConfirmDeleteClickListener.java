package com.belmerex.module.personal.activity;

import android.content.DialogInterface;

// Java类，监听器
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    // 持有外部类 collectItemLongClickListener 的实例
    final CollectItemLongClickListener outer;
    final int position;
    final int collectId;

    ConfirmDeleteClickListener(CollectItemLongClickListener outer, int position, int collectId) {
        this.outer = outer;
        this.position = position;
        this.collectId = collectId;
    }

    /**
     * The row leaves the list at once, before the server answers. requestDelete is then called
     * with the collectId saved at long-press time.
     */
    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        //关闭提示框
        dialog.dismiss();
        //删除收藏商品
        outer.handler.order.collectAdapter.removeItem(position);
        //重绘界面
        outer.handler.order.collectAdapter.notifyDataSetChanged();
        //服务器取消收藏
        outer.handler.order.requestDelete(collectId);
    }

}
