package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class ChangeNameCallback implements ResponseCallback {
	final ChangeName activity;

	ChangeNameCallback(ChangeName activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// The save button stays disabled after any reply, and this happens before handleResponse
		// runs.
		activity.submitButton.setEnabled(false);
		activity.handleResponse(response);
	}
}
