package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener{

	final RgsFragment1 fragment;
	
	AgreementCheckListener(RgsFragment1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// SendCodeClickListener reads agreed before it sends any code.
		fragment.agreed = isChecked;
	}

}
