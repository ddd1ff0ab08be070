/*
 * Opens the Detail activity with the team id held by a row's holder, starting it from the
 * adapter's context. The id is read at click time, so it is the value written by the latest bind
 * of that row.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Detail;

class OtherGoodsClickListener implements View.OnClickListener {

    final OtherGoodsAdapter adapter;
    final OtherGoodsAdapter.OtherGoodsHolder holder;

    OtherGoodsClickListener(OtherGoodsAdapter adapter, OtherGoodsAdapter.OtherGoodsHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Detail.class);
        intent.putExtra("teamId", holder.teamId);
        adapter.context.startActivity(intent);
    }
}
