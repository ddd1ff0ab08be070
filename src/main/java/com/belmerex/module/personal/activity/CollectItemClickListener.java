/*
 * Opens the Detail screen for a tapped row of the collection list. The position is turned into a
 * team id through order.collectAdapter and passed as the "teamId" extra. The screen is started
 * without asking for a result.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerex.module.purchase.activity.Detail;

// Java类
class CollectItemClickListener implements AdapterView.OnItemClickListener{

    // 持有外部类 OrderResultHandler 的实例
    final OrderResultHandler handler;

    // 构造方法，传入外部类的实例
    CollectItemClickListener(OrderResultHandler instance) {
        this.handler = instance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情页面
        Intent i = new Intent(handler.order, Detail.class);
        i.putExtra("teamId", handler.order.collectAdapter.getTeamId(position));
        handler.order.startActivity(i);
    }
}
