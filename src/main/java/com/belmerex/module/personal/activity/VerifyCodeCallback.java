/*
 * Handles the code-check response for RegisterCodeFragment. State 1 calls the host's getAuthCode
 * to move on, and state 2 shows err.msg.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements ResponseCallback {

	final VerifyCodeClickListener clickListener;
	
	VerifyCodeCallback(VerifyCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onResponse(String json) {
		try {
			// A parse failure here falls through to the outer catch and is only logged.
			clickListener.fragment.responseJson = new JSONObject(json);
			// state stays 0 when the key is missing, so neither branch runs and the screen is left
			// unchanged.
			int state = 0;
			try {
				state = clickListener.fragment.responseJson.getInt("state");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (state == 1) {
				clickListener.fragment.errorText.setVisibility(View.GONE);
				// If the host activity is not a getAuthCodeListener, the cast throws and the outer
				// catch handles it.
				clickListener.fragment.onCodeVerifiedListener = ((RegisterCodeFragment.getAuthCodeListener) clickListener.fragment
						.getActivity());
				if (clickListener.fragment.onCodeVerifiedListener != null) {
					clickListener.fragment.onCodeVerifiedListener.getAuthCode();
				}
			} else if (state == 2) {
				try {
					JSONObject err = clickListener.fragment.responseJson.getJSONObject("err");
					clickListener.fragment.errorText.setText(err.getString("msg"));
					clickListener.fragment.errorText.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
