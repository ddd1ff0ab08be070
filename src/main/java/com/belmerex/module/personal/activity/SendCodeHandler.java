/*
 * Reads the send-code response that SendCodeCallback saved on the fragment. On state 1 it passes
 * the mobile to the host activity's getMobile; otherwise it shows err.msg.
 */
package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

class SendCodeHandler extends Handler{

	final RegisterMobileFragment fragment;
	
	SendCodeHandler(RegisterMobileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			JSONObject jsonObject = fragment.responseJson;
			if (jsonObject.getInt("state") == 1) {
				fragment.errorText.setVisibility(View.GONE);
				// If the host activity is not a getMobileListener, the cast throws and the generic
				// failure text is shown.
				fragment.onRequestMobileSucceedListener = (RegisterMobileFragment.getMobileListener) fragment.getActivity();
				if (fragment.onRequestMobileSucceedListener != null) {
					fragment.onRequestMobileSucceedListener.getMobile(fragment.mobile);
				}
			} else {
				JSONObject err = jsonObject.getJSONObject("err");
				fragment.errorText.setText(err.getString("msg"));
				fragment.errorText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			fragment.errorText.setText("获取失败请稍后重试");
			fragment.errorText.setVisibility(View.VISIBLE);
		}
		// The base handler runs after either path.
		super.handleMessage(msg);
	}

}
