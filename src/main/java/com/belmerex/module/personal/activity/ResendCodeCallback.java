/*
 * Shows a long toast saying the code was resent whenever any response arrives; the response body
 * is not inspected.
 */
package com.belmerex.module.personal.activity;

import android.widget.Toast;

import com.belmerex.common.upgrade.ResponseCallback;

class ResendCodeCallback implements ResponseCallback {

	final CountdownClickListener listener;
	
	ResendCodeCallback(CountdownClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResponse(String json) {
		Toast.makeText(listener.fragment.getActivity(), "验证码已重新发送至您的手机", Toast.LENGTH_LONG).show();
	}

}
