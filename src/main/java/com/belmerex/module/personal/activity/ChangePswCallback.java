/*
 * Passes the raw server reply to the password change straight to the activity's handleResult,
 * without parsing it here.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class ChangePswCallback implements ResponseCallback {
	final ChangePsw activity;

	ChangePswCallback(ChangePsw activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleResult(response);
	}
}
