package com.belmerex.module.personal.activity;

import android.view.View;

class AddAddressCloseListener implements View.OnClickListener{

	final AddAddress a;
	
	AddAddressCloseListener(AddAddress _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		// Closes AddAddress; this listener saves nothing.
		a.finish();
	}

}
