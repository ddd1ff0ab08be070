/*
 * Forwards the order's review data from OrderDetail's extras to Evaluate and waits for a result
 * under request code 0.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class EvaluateClickListener implements View.OnClickListener{

	final OrderDetail activity;
	
	EvaluateClickListener(OrderDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Evaluate.class);
		// orderid arrives as a string and is converted with Integer.valueOf, which throws on
		// non-numeric text.
		intent.putExtra("orderId", Integer.valueOf(activity.extras.getString("orderid")));
		intent.putExtra("type", activity.extras.getInt("review"));
		intent.putExtra("reviewcontent", activity.extras.getString("reviewcontent"));
		intent.putExtra("reviewparameter", activity.extras.getSerializable("reviewparameter"));
		// Only the first team in teamlist supplies teamId and title, so the list needs at least
		// one entry.
		ArrayList<Map<String, Object>> teamlist = (ArrayList<Map<String, Object>>) activity.extras.getSerializable("teamlist");
		intent.putExtra("teamId",(Integer)teamlist.get(0).get("teamid"));
		intent.putExtra("title", teamlist.get(0).get("title").toString());
		activity.startActivityForResult(intent, 0);
	}

}
