/*
 * Keeps the city index and name in AddAddress in step with the city spinner, and refills the
 * district choices for the chosen city.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

class CitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final AddAddress owner;

	CitySpinnerListener(AddAddress owner) {
		this.owner = owner;
	}

	// 监听市下拉框
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 市的索引
		owner.cityIndex = owner.citySpinner.getSelectedItemPosition();
		owner.cityName = owner.citySpinner.getSelectedItem().toString();
		// The districts depend on cityIndex, so they are rebuilt on every city change, using the
		// index stored just above.
		AddAddress.showDistricts(owner, owner.cityIndex); // 按所选的市联动设置区县
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
