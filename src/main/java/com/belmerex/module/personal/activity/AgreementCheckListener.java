package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener{

	final RgsFragment1 a;
	
	AgreementCheckListener(RgsFragment1 _a) {
		a = _a;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// SendCodeClickListener reads agreed before it sends any code.
		a.agreed = isChecked;
	}

}
