/*
 * Opens the Evaluate activity for a paid order whose review is pending, using the first team's id
 * and title plus the order's id, review state, review text and review parameters. "type" carries
 * the raw "review" value, which is also written to the debug log. "reviewcontent" must be present
 * because it is read with toString, while "reviewparameter" is only cast to Serializable and may
 * be null.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.common.upgrade.Logger;
import com.belmerex.module.personal.activity.Evaluate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

class OrderReviewClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final List teams;
    final Map order;

    OrderReviewClickListener(OrderAdapter adapter, List teams, Map order) {
        this.adapter = adapter;
        this.teams = teams;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Evaluate.class);
        intent.putExtra("teamId", (Integer) ((Map) teams.get(0)).get("teamId"));
        intent.putExtra("type", (Integer) order.get("review"));
        Logger.d("orderListAdapter", "type--review:" + order.get("review"));
        intent.putExtra("orderId", (Integer) order.get("orderId"));
        intent.putExtra("title", ((Map) teams.get(0)).get("teamTitle").toString());
        intent.putExtra("reviewcontent", order.get("reviewcontent").toString());
        intent.putExtra("reviewparameter", (Serializable) order.get("reviewparameter"));

        adapter.context.startActivity(intent);
    }
}
