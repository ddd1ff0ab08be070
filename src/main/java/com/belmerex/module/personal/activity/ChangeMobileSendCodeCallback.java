package com.belmerex.module.personal.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belmerex.common.upgrade.ResponseCallback;

class ChangeMobileSendCodeCallback implements ResponseCallback {
	final ChangeMobileSendCodeListener owner;

	ChangeMobileSendCodeCallback(ChangeMobileSendCodeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
		try {
			// The parsed reply is stored before handleSendCodeResult reads it. An unparseable
			// reply is only logged.
			owner.activity.sendCodeResult = new JSONObject(response);
			owner.activity.handleSendCodeResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
