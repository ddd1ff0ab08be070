/*
 * Starts the Evaluate activity for one unreviewed order, filling extras from the order map, its
 * first team map and the order's review list. Here "type" is always 1 and "reviewcontent" always
 * empty, whereas the order-list review listener takes both from the order. "orderId" and "teamId"
 * must be Integers and "teamTitle" must be present. The review list must be Serializable or null
 * for the cast to pass.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.Evaluate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

class NoEvaluateClickListener implements View.OnClickListener {
    final NoEvaluateOrderAdapter adapter;
    final Map order;
    final Map team;
    final List reviews;

    NoEvaluateClickListener(NoEvaluateOrderAdapter adapter, Map order, Map team, List reviews) {
        this.adapter = adapter;
        this.order = order;
        this.team = team;
        this.reviews = reviews;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, Evaluate.class);
        intent.putExtra("orderId", (Integer) order.get("orderId"));
        intent.putExtra("teamId", (Integer) team.get("teamId"));
        intent.putExtra("title", team.get("teamTitle").toString());
        intent.putExtra("type", 1);
        intent.putExtra("reviewparameter", (Serializable) reviews);
        intent.putExtra("reviewcontent", "");
        adapter.activity.startActivity(intent);
    }
}
