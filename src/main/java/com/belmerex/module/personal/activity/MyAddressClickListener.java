/*
 * Opens MyAddress from MyAccount with plain startActivity, so no result comes back to MyAccount.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

class MyAddressClickListener implements View.OnClickListener {

	final MyAccount owner;

	MyAddressClickListener(MyAccount owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, MyAddress.class);
		owner.startActivity(intent);
	}

}
