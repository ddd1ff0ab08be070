/*
 * Mirrors a checkbox change onto the activity's defaultCheck box and records it as the integer
 * flag isDefault: 1 when checked, 0 when not.
 */
package com.belmerex.module.personal.activity;

import android.widget.CompoundButton;

class AddAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AddAddress activity;
	
	AddAddressCheckListener(AddAddress activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.defaultCheck.setChecked(isChecked);
		if (isChecked) {
			activity.isDefault = 1;
		} else {
			activity.isDefault = 0;
		}
	}

}
