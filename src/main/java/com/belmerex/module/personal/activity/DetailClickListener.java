/*
 * Opens the purchase Detail screen for the team id fixed when the listener was built, so one
 * listener serves one team.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.Detail;

class DetailClickListener implements View.OnClickListener{

	final OrderDetail activity;
	final int teamId;
	
	DetailClickListener(OrderDetail activity, int teamId) {
		this.activity = activity;
		this.teamId = teamId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Detail.class);
		intent.putExtra("teamId", teamId);
		activity.startActivity(intent);
	}

}
