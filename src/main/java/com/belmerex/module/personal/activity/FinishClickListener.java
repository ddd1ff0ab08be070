package com.belmerex.module.personal.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final OrderDetail a;
	
	FinishClickListener(OrderDetail _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		// Closes OrderDetail and returns to the screen that opened it.
		a.finish();
	}

}
