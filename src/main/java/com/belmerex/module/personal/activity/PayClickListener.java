/*
 * Starts Pay for this existing order, marking it fromOrder and passing the order id, the total and
 * a simplified team list.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PayClickListener implements View.OnClickListener{

	final OrderDetail owner;
	
	PayClickListener(OrderDetail owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, Pay.class);
		intent.putExtra("fromOrder", true);
		intent.putExtra("orderid", Integer.valueOf(owner.extras.getString("orderid")));
		intent.putExtra("total", owner.extras.getString("total"));
		intent.putExtra("teamList", buildTeamList());
		owner.startActivity(intent);
	}
	
	/**
	 * Builds one map per OrderDetail team entry. title is joined to its quantity, so title "Tea"
	 * with num 2 gives "Tea*2", and type is copied unchanged.
	 */
	private ArrayList<Map<String, Object>> buildTeamList(){
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < owner.teamList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", owner.teamList.get(i).get("title") + "*" + owner.teamList.get(i).get("num"));
			map.put("type", owner.teamList.get(i).get("type"));
			list.add(map);
		}
		return list;
	}

}
