/*
 * Parses the server's reply to the change-mobile request into the activity's changeResult, then
 * calls handleChangeResult, which reads it. A reply that is not valid JSON is only logged, and the
 * handler is not called.
 */
package com.belmerex.module.personal.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belmerex.common.upgrade.ResponseCallback;

class ChangeMobileConfirmCallback implements ResponseCallback {
	final ChangeMobileConfirmListener owner;

	ChangeMobileConfirmCallback(ChangeMobileConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
		try {
			owner.activity.changeResult = new JSONObject(response);
			owner.activity.handleChangeResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
