/*
 * Parses the raw evaluation reply into JSON, logs it, and posts it as message 0 to the activity's
 * handler, where EvaluateHandler acts on it on that handler's thread. A reply that fails to parse
 * is only printed and posts nothing.
 */
package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateResponseCallback implements ResponseCallback {
	final EvaluateSubmitListener evaluateHolder;

	EvaluateResponseCallback(EvaluateSubmitListener evaluateHolder ) {
		this.evaluateHolder = evaluateHolder;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			Logger.log("Evaluate", result.toString());
			Message message = evaluateHolder.activity.handler.obtainMessage(0,result);
			evaluateHolder.activity.handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
