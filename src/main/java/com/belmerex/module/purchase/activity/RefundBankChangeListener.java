package com.belmerex.module.purchase.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class RefundBankChangeListener implements OnCheckedChangeListener {
	
	final Refund refund;
	
	RefundBankChangeListener(Refund refund) {
		this.refund = refund;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		RadioButton rb = (RadioButton) refund.findViewById(group
				.getCheckedRadioButtonId());
		refund.reason = rb.getText().toString();
	}

}
