package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements ResponseCallback {

	final VerifyCodeClickListener clickListener;
	
	VerifyCodeCallback(VerifyCodeClickListener do_) {
		clickListener = do_;
	}
	
	@Override
	public void onResponse(String json) {
		try {
			clickListener.a.responseJson = new JSONObject(json);
			// A missing state stays 0, so neither branch runs.
			int state = 0;
			try {
				state = clickListener.a.responseJson.getInt("state");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only 1 moves to the next step, and 2 shows err.msg. Other states are ignored.
			if (state == 1) {
				clickListener.a.errorText.setVisibility(View.GONE);
				// If the host activity is not a getAuthCodeListener, the cast throws and the outer
				// catch handles it.
				clickListener.a.onRequestMobileSucceedListener = ((RegisterCodeFragment.getAuthCodeListener) clickListener.a
						.getActivity());
				if (clickListener.a.onRequestMobileSucceedListener != null) {
					clickListener.a.onRequestMobileSucceedListener.getAuthCode();
				}
			} else if (state == 2) {
				try {
					JSONObject err = clickListener.a.responseJson.getJSONObject("err");
					clickListener.a.errorText.setText(err.getString("msg"));
					clickListener.a.errorText.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
