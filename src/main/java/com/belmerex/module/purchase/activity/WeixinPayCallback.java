/*
 * Passes the raw payment response string unchanged to pay.parsePayResult, which does all the
 * parsing.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class WeixinPayCallback implements ResponseCallback {

	final Pay pay;
	
	WeixinPayCallback(Pay pay) {
		this.pay = pay;
	}
	
	public void onResponse(String str) {
		pay.parsePayResult(str);
	}

}
