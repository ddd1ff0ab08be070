/*
 * Keeps refund.reason equal to the label of the radio button that is currently checked in the
 * reason group.
 */
package com.belmerex.module.purchase.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class RefundReasonChangeListener implements OnCheckedChangeListener {
	
	final Refund refund;
	
	RefundReasonChangeListener(Refund refund) {
		this.refund = refund;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// The id comes from the group rather than from checkedId, and the view is looked up in the
		// whole Refund layout.
		RadioButton rb = (RadioButton) refund.findViewById(group
				.getCheckedRadioButtonId());
		refund.reason = rb.getText().toString();
	}

}
