/*
 * On each province choice, stores the selected index and display text on AddAddress and then calls
 * showCities with that index. Clearing the selection does nothing.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
	final AddAddress addAddress;
	ProvinceSpinnerListener(AddAddress addAddress) {
		this.addAddress = addAddress;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the selection from the spinner itself rather than from the position argument.
		addAddress.provinceIndex = addAddress.provinceSpinner.getSelectedItemPosition();
		addAddress.provinceName = addAddress.provinceSpinner.getSelectedItem().toString();
		AddAddress.showCities(addAddress, addAddress.provinceIndex);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
