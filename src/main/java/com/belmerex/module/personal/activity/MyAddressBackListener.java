/*
 * Click handler that finishes MyAddress, returning to the screen that opened it.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class MyAddressBackListener implements View.OnClickListener {

	final MyAddress owner;

	MyAddressBackListener(MyAddress owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
