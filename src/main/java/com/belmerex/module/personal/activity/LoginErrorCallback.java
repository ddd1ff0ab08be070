package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

/**
 * Passes the raw reply, unparsed, to the Login activity behind the button listener.
 */
class LoginErrorCallback implements ResponseCallback {

	final LoginButtonListener owner;

	LoginErrorCallback(LoginButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String result) {
         owner.owner.handleLoginResponse(result);
	}
}
