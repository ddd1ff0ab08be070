/*
 * Sends the phone number and SMS code from the Login inputs to loginBySmsCode, but only when
 * AppConfig.networkAvailable is true; otherwise it shows a network toast.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.config.AppConfig;

//登录监听器
class SmsLoginClickListener implements View.OnClickListener {

	final Login owner;

	SmsLoginClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			owner.loginBySmsCode(owner.phoneInput.getText().toString(),
					owner.authCodeInput.getText().toString());
		} else {
			owner.showToast("请检查网络连接");
		}
	}

}
