package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener{

	final RegisterMobileFragment a;
	
	AgreementCheckListener(RegisterMobileFragment _a) {
		a = _a;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// SendCodeClickListener reads agreed before it sends any code.
		a.agreed = isChecked;
	}

}
