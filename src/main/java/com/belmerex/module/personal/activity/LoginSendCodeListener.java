/*
 * Checks the typed phone against the number pattern. When the network is available it requests an
 * auth code and starts a SendCodeTimer of 30 seconds that ticks each second. Otherwise it shows a
 * toast about the network or about the number.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.config.AppConfig;
import com.zhijing.belmerex.R;

class LoginSendCodeListener implements View.OnClickListener {
	final Login login;

	LoginSendCodeListener(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		String input = login.phoneInput.getText().toString();// 用户输入手机号
		if (input.matches("^(13|14|15|17|18)\\d{9}$")) {
			if (AppConfig.networkAvailable) {
				
				login.requestAuthCode(login.phoneInput.getText().toString());
				new SendCodeTimer(this, 30000, 1000).start();// 30s倒计时
				
			} else {
				login.showToast("请检查网络连接");
			}
		} else {

			Toast.makeText(login, R.string.right_mobile,
					Toast.LENGTH_SHORT).show();
		}
	}
}
