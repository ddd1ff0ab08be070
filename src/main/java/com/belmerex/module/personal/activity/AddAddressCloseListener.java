/*
 * Closes the AddAddress screen by finishing its activity when the bound view is clicked.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class AddAddressCloseListener implements View.OnClickListener{

	final AddAddress activity;
	
	AddAddressCloseListener(AddAddress activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
