package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {

	final SendCodeClickListener clickListener;
	
	SendCodeCallback(SendCodeClickListener di) {
		clickListener = di;
	}
	
	@Override
	public void onResponse(String json) {
		try {
			// The response is stored on the fragment; the empty message only tells the handler to
			// read it. If parsing fails, no message is sent.
			clickListener.a.responseJson = new JSONObject(json);
			clickListener.a.handler.sendMessage(clickListener.a.handler.obtainMessage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
