/*
 * Opens ChangeName for a result under request code 1, apart from the code 0 used for the mobile
 * change, and passes owner.showName as the showname extra.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

class ChangeNameClickListener implements View.OnClickListener {

	final MyAccount owner;

	ChangeNameClickListener(MyAccount owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, ChangeName.class);
		intent.putExtra("showname", owner.showName);
		owner.startActivityForResult(intent, 1);
	}

}
