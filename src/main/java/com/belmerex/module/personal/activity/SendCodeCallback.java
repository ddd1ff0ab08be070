/*
 * Stores the parsed send-code response on the fragment, then posts an empty message so that
 * SendCodeHandler reads it on the handler's thread.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {

	final SendCodeClickListener clickListener;
	
	SendCodeCallback(SendCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onResponse(String json) {
		try {
			// responseJson must be set before the message is sent, because the handler reads it
			// from the fragment and not from the message.
			clickListener.fragment.responseJson = new JSONObject(json);
			clickListener.fragment.handler.sendMessage(clickListener.fragment.handler.obtainMessage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
