/*
 * Countdown that keeps the authButton on Login disabled and labeled with the seconds left, then
 * re-enables it for another code request.
 */
package com.belmerex.module.personal.activity;

import android.os.CountDownTimer;

/*
 * 获取验证码计时器
 */
class SendCodeTimer extends CountDownTimer {

	final LoginSendCodeListener owner;
	
	SendCodeTimer(LoginSendCodeListener owner,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.login.authButton.setEnabled(false);
		// Integer division truncates, so 59500 ms left shows 59 seconds.
		owner.login.authButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		owner.login.authButton.setEnabled(true);
		owner.login.authButton.setText("重新获取");
	}
}
