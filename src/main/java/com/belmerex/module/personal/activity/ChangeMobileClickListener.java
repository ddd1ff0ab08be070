/*
 * Opens ChangeMobile for a result under request code 0. The haveMobile flag fixed when this
 * listener was built is passed as an extra of the same name.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

class ChangeMobileClickListener implements View.OnClickListener {

	final MyAccount owner;
	final boolean haveMobile;

	ChangeMobileClickListener(MyAccount owner, boolean haveMobile) {
		this.owner = owner;
		this.haveMobile = haveMobile;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, ChangeMobile.class);
		intent.putExtra("haveMobile", haveMobile);
		owner.startActivityForResult(intent, 0);
	}

}
