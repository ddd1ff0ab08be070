/*
 * Opens the Pay activity for an unpaid order, passing "fromOrder" as true, the order id as an
 * Integer, the total as text and a rebuilt team list. buildTeamList runs at click time, so it
 * reflects the team maps as they are then.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderPayClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final Map order;
    final List teams;

    OrderPayClickListener(OrderAdapter adapter, Map order, List teams) {
        this.adapter = adapter;
        this.order = order;
        this.teams = teams;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Pay.class);
        intent.putExtra("fromOrder", true);
        intent.putExtra("orderid", (Integer) order.get("orderId"));
        intent.putExtra("total", order.get("total").toString());
        intent.putExtra("teamList", buildTeamList());
        adapter.context.startActivity(intent);
    }

    /**
     * Builds a new list with one map per team. Each map's "title" joins teamTitle, "*" and
     * teamNum, and "type" is copied as is. A team titled Cake with teamNum 2 gives "Cake*2", and a
     * missing part shows as "null". The ArrayList static type makes putExtra take it through its
     * Serializable overload.
     */
    private ArrayList<Map<String, Object>> buildTeamList() {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < teams.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", ((Map) teams.get(i)).get("teamTitle") + "*" + ((Map) teams.get(i)).get("teamNum"));
            map.put("type", ((Map) teams.get(i)).get("type"));
            list.add(map);
        }
        return list;
    }
}
