/*
 * Passes the raw password-login reply on to Login.handleLoginResponse, reaching Login through the
 * LoginButtonListener that created this callback.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class PasswordLoginCallback implements ResponseCallback {

	final LoginButtonListener owner;

	PasswordLoginCallback(LoginButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String result) {
         owner.owner.handleLoginResponse(result);
	}
}
