package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens Pay for an order that already exists, marked with fromOrder.
 */
class PayClickListener implements View.OnClickListener{

	final OrderDetail a;
	
	PayClickListener(OrderDetail _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(a, Pay.class);
		intent.putExtra("fromOrder", true);
		// The order id is kept as a string in extras and passed as an Integer. A non-numeric id
		// throws NumberFormatException.
		intent.putExtra("orderid", Integer.valueOf(a.extras.getString("orderid")));
		intent.putExtra("total", a.extras.getString("total"));
		intent.putExtra("teamList", buildTeamList());
		a.startActivity(intent);
	}
	
	private ArrayList<Map<String, Object>> buildTeamList(){
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < a.teamList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Pay gets "title*num", for example "Lunch*2".
			map.put("title", a.teamList.get(i).get("title") + "*" + a.teamList.get(i).get("num"));
			map.put("type", a.teamList.get(i).get("type"));
			list.add(map);
		}
		return list;
	}

}
