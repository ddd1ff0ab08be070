package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class ShowMessageCallback implements ResponseCallback {

	final Pay pay;
	
	ShowMessageCallback(Pay pay) {
		this.pay = pay;
	}
	
	public void onResponse(String str) {
		pay.parsePayResult(str);
	}

}
