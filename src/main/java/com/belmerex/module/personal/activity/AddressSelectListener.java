/*
 * Selection listener that AddressListHandler installs only when owner.fromExpDeal is true; it
 * marks the chosen row in the shared adapter.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belmerex.common.upgrade.Logger;

class AddressSelectListener implements AdapterView.OnItemSelectedListener {

	final AddressListHandler parent;

	AddressSelectListener(AddressListHandler parent) {
		this.parent = parent;
	}

	@Override
	/**
	 * 选中的地址项
	 */
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The position is stored first and notifyDataSetChanged follows, so the adapter redraws
		// every row against the new selection.
		parent.owner.addressAdapter.selectPosition = position;
		Logger.debug("MyAddress", "addrAdapter.selectPosition:"
				+ parent.owner.addressAdapter.selectPosition);
		parent.owner.addressAdapter.notifyDataSetChanged();

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

}
