package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

class SendCodeHandler extends Handler{

	final RegisterMobileFragment a;
	
	SendCodeHandler(RegisterMobileFragment _a) {
		a = _a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			JSONObject jsonObject = a.responseJson;
			if (jsonObject.getInt("state") == 1) {
				a.errorText.setVisibility(View.GONE);
				// If the host activity is not a getMobileListener, the cast throws and the generic
				// failure text is shown.
				a.onRequestMobileSucceedListener = (RegisterMobileFragment.getMobileListener) a.getActivity();
				if (a.onRequestMobileSucceedListener != null) {
					a.onRequestMobileSucceedListener.getMobile(a.mobile);
				}
			} else {
				JSONObject err = jsonObject.getJSONObject("err");
				a.errorText.setText(err.getString("msg"));
				a.errorText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Catches any failure, including a missing state or a missing err.
			a.errorText.setText("获取失败请稍后重试");
			a.errorText.setVisibility(View.VISIBLE);
		}
		super.handleMessage(msg);
	}

}
