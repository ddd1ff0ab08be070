package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

class ChangeNameCallback implements ResponseCallback {
	final ChangeName activity;

	ChangeNameCallback(ChangeName activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// The save button is disabled on any reply, before handleResponse runs; handleResponse
		// enables it again unless the name was saved.
		activity.submitButton.setEnabled(false);
		activity.handleResponse(response);
	}
}
