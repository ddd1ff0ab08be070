package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the raw login reply, keeps the parsed object on owner.response and acts on its state.
 */
class LoginResultCallback implements ResponseCallback {

	final Login owner;

	LoginResultCallback(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String result) {
		try {
			owner.response = new JSONObject(result);
			// state 2 shows the server message, and state 1 logs in with true. Any other state is
			// silently ignored.
			if (owner.response.getInt("state") == 2) { // 登录失败
				owner.showToast(owner.response.getJSONObject("err")
						.getString("msg"));
			} else if (owner.response.getInt("state") == 1) { // 登录成功

				owner.onLoginSuccess(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
