/*
 * Opens the Detail activity for one map item when its row is clicked, passing the item's "teamid"
 * as the "teamId" extra and starting it from the adapter's context. The value must be an Integer,
 * or the cast throws ClassCastException.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Detail;

import java.util.Map;

class MapItemClickListener implements View.OnClickListener {

    final MapTeamAdapter adapter;
    final Map item;
    MapItemClickListener(MapTeamAdapter adapter, Map item) {
        this.adapter=adapter;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Detail.class);
        intent.putExtra("teamId", (Integer)item.get("teamid"));
        adapter.context.startActivity(intent);
    }
}
