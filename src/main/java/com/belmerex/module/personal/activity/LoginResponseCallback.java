/*
 * Parses the SMS login reply and posts it as what 1 to owner.codeHandler, which hands the handling
 * to that handler's thread.
 */
package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 登录请求响应
 */
class LoginResponseCallback implements ResponseCallback {

	final Login owner;

	LoginResponseCallback(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String result) {
		JSONObject loginJson;
		try {
			loginJson = new JSONObject(result);
			Message msg = owner.codeHandler.obtainMessage(1, loginJson);
			owner.codeHandler.sendMessage(msg);
		} catch (JSONException e) {
			// A body that is not valid JSON is only logged, so no message is posted.
			e.printStackTrace();
		}
	}

}
