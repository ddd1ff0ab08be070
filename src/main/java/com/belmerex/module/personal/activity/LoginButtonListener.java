/*
 * Handles the username-and-password login button. It copies both inputs into Login, checks them,
 * and sends the login request. The reply reaches Login.handleLoginResponse through
 * PasswordLoginCallback.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.AccountApi;

/*
 * 用户名密码登录
 */
class LoginButtonListener implements View.OnClickListener {

	final Login owner;

	LoginButtonListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loginUsername = owner.usernameInput.getText().toString();
		owner.loginPassword = owner.passwordInput.getText().toString();

		// Empty fields are caught before the network check, so no request and no loading indicator
		// start for them.
		if (owner.loginUsername.length() <= 0) {
			owner.showToast("请输入用户名");
		} else if (owner.loginPassword.length() <= 0) {
			owner.showToast("请输入密码");
		} else {
			if (AppConfig.networkAvailable) {
				owner.showLoading("正在登录..");
				AccountApi api = new AccountApi();
				api.login(owner.loginUsername, owner.loginPassword,
						new PasswordLoginCallback(this));
			} else {
				owner.showToast("请检查网络连接");
			}
		}
	}
}
