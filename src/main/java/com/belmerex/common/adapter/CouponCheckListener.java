/*
 * Handles the check box toggle for one fixed position. It adds that position to the adapter's
 * checkedStates or removes it, then recomputes both labels from the checked count and the unit
 * price: with 4 coupons at 5.0 and 1 checked, the labels read "5.0元" and "15.0元".
 */
package com.belmerex.common.adapter;

import android.widget.CompoundButton;

class CouponCheckListener implements CompoundButton.OnCheckedChangeListener{
	final int position;
	final CouponAdapter adapter;
	CouponCheckListener(CouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			adapter.checkedStates.put(position, isChecked);
		}else{
			adapter.checkedStates.remove(position);
		}
		adapter.checkedAmount.setText((adapter.getCheckedCount() * adapter.price) + "元");
		adapter.uncheckedAmount.setText(((adapter.getCount()-adapter.getCheckedCount()) * adapter.price)+ "元");
	}
	
}
