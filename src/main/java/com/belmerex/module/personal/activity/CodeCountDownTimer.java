/*
 * Drives the resend button on the change-mobile screen. Each tick disables the button and shows
 * the whole seconds left, and when the countdown finishes the button is enabled again with the
 * resend text.
 */
package com.belmerex.module.personal.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
	final ChangeMobileSendCodeListener owner;

	CodeCountDownTimer(ChangeMobileSendCodeListener owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.activity.sendCodeButton.setEnabled(false);
		// Integer division floors, so 59400 ms left shows 59.
		owner.activity.sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		owner.activity.sendCodeButton.setEnabled(true);
		owner.activity.sendCodeButton.setText("重新获取验证码短信");
	}
}
