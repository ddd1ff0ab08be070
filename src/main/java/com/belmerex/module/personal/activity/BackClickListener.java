/*
 * Click handler that finishes MyAccount, returning to the activity beneath it.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final MyAccount owner;

	BackClickListener(MyAccount owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
