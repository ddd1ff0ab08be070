/*
 * Records the agreement checkbox state in the fragment's agreed flag, which SendCodeClickListener
 * checks before it will request a code.
 */
package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener{

	final RegisterMobileFragment fragment;
	
	AgreementCheckListener(RegisterMobileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.agreed = isChecked;
	}

}
