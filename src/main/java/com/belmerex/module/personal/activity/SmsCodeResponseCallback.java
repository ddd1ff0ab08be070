package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取验证码请求回调
 */
class SmsCodeResponseCallback implements ResponseCallback {

	final Login owner;

	SmsCodeResponseCallback(Login owner) {
		this.owner = owner;
	}

	/**
	 * Parses the code-request reply and posts it as what 0 to codeHandler. A body that fails to
	 * parse is never posted; it shows the code request's failure toast.
	 */
	@Override
	public void onResponse(String result) {
		JSONObject codeJson;
		try {
			codeJson = new JSONObject(result);
			Message msg = owner.codeHandler.obtainMessage(0, codeJson);
			owner.codeHandler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("获取验证码失败 请稍后重试");
		}
	}

}
