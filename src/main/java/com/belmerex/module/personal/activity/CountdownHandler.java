package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{

	final RegisterCodeFragment a;
	
	CountdownHandler(RegisterCodeFragment _a) {
		a = _a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 0 is the last tick. It re-enables resending and stops the timer.
		if (msg.what == 0) {
			a.resendButton.setEnabled(true);
			a.resendButton.setText("再次发送验证码");
			a.countdownTimer.cancel();
		} else {
			a.resendButton.setText("请于" + msg.what + "秒后重新获取");
		}
	}

}
