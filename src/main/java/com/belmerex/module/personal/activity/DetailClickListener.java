package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Detail;

/**
 * The team id is fixed at construction, so each row gets its own listener.
 */
class DetailClickListener implements View.OnClickListener{

	final OrderDetail a;
	final int teamId;
	
	DetailClickListener(OrderDetail _a, int tid) {
		a = _a;
		teamId = tid;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(a, Detail.class);
		intent.putExtra("teamId", teamId);
		a.startActivity(intent);
	}

}
