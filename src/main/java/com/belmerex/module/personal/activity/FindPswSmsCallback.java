/*
 * Interprets the reply to the verification-code request. State 2 shows err.msg. State 1 with
 * issuccess 1 confirms the send and moves FindPsw to the set-password step, while issuccess 2
 * reports a failure.
 */
package com.belmerex.module.personal.activity;

import android.widget.Toast;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FindPswSmsCallback implements ResponseCallback {
	final FindPsw findPsw;
	FindPswSmsCallback(FindPsw findPsw) {
		this.findPsw = findPsw;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			int state = result.getInt("state");
			// Any other state or issuccess value falls through with no toast, and a parse error or
			// a missing key is only printed.
			if(state == 2){
				JSONObject err = result.getJSONObject("err");
				String msg = err.getString("msg");
				Toast.makeText(findPsw, msg, Toast.LENGTH_SHORT).show();
			}else if(state ==1){
				JSONObject data = result.getJSONObject("data");
				int issuccess = data.getInt("issuccess");
				if(issuccess == 2){
					Toast.makeText(findPsw, "获取验证码失败", Toast.LENGTH_SHORT).show();
				}else if(issuccess == 1){
					Toast.makeText(findPsw, "验证码已发送至您的手机", Toast.LENGTH_SHORT).show();
					findPsw.showSetPswStep();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
