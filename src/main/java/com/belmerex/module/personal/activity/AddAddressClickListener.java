/*
 * Click handler on the MyAddress screen that starts AddAddress for a result under request code 0,
 * so MyAddress receives the outcome.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

	final MyAddress owner;

	AddAddressClickListener(MyAddress owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, AddAddress.class);
		owner.startActivityForResult(intent, 0);
	}

}
