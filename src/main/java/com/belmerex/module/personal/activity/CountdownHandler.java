/*
 * Turns each countdown value into button text, and re-enables the button and stops the timer once
 * the value reaches zero.
 */
package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{

	final RegisterCodeFragment fragment;
	
	CountdownHandler(RegisterCodeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what carries the seconds left, so 0 is the finishing signal.
		if (msg.what == 0) {
			fragment.resendButton.setEnabled(true);
			fragment.resendButton.setText("再次发送验证码");
			fragment.countdownTimer.cancel();
		} else {
			fragment.resendButton.setText("请于" + msg.what + "秒后重新获取");
		}
	}

}
