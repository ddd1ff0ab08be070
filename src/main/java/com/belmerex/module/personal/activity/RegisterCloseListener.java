/*
 * Finishes the Register activity when the bound view is clicked.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener{

	final Register owner;
	
	RegisterCloseListener(Register owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
