package com.belmerex.module.personal.activity;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener{

	final Register a;
	
	RegisterCloseListener(Register _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		// Closes Register with no further action.
		a.finish();
	}

}
