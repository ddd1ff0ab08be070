package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

class EvaluateClickListener implements View.OnClickListener{

	final OrderDetail a;
	
	EvaluateClickListener(OrderDetail _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(a, Evaluate.class);
		intent.putExtra("orderId", Integer.valueOf(a.extras.getString("orderid")));
		// "review" is read as an int and passed on as "type".
		intent.putExtra("type", a.extras.getInt("review"));
		intent.putExtra("reviewcontent", a.extras.getString("reviewcontent"));
		intent.putExtra("reviewparameter", (Serializable)a.extras.getSerializable("reviewparameter"));
		// Only the first team is used. An empty teamlist throws IndexOutOfBoundsException.
		ArrayList<Map<String, Object>> teamlist = (ArrayList<Map<String, Object>>) a.extras.getSerializable("teamlist");
		intent.putExtra("teamId",(Integer)teamlist.get(0).get("teamid"));
		intent.putExtra("title", teamlist.get(0).get("title").toString());
		// Request code 0; the result comes back to OrderDetail.
		a.startActivityForResult(intent, 0);
	}

}
