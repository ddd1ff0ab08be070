/*
 * Starts ChangePsw with plain startActivity, so unlike the name and mobile screens no result comes
 * back to MyAccount.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

class ChangePswClickListener implements View.OnClickListener {

	final MyAccount owner;

	ChangePswClickListener(MyAccount owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent= new Intent(owner, ChangePsw.class);
		owner.startActivity(intent);
	}

}
