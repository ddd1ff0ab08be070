/*
 * Forwards each raw reply string unchanged to FindPsw.handleResult; no parsing happens in this
 * class.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class FindPswCallback implements ResponseCallback {
	final FindPsw findPsw;
	FindPswCallback(FindPsw findPsw) {
		this.findPsw = findPsw;
	}
	@Override
	public void onResponse(String response) {
		findPsw.handleResult(response);
	}
}
