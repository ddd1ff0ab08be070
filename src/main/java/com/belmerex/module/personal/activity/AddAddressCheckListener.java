package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AddAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AddAddress a;
	
	AddAddressCheckListener(AddAddress _a) {
		a = _a;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		a.defaultCheck.setChecked(isChecked);
		if (isChecked) {
			// isDefault is 1 when checked and 0 otherwise.
			a.isDefault = 1;
		} else {
			a.isDefault = 0;
		}
	}

}
