/*
 * Validates the two password fields in a fixed order, shows the first failure in errorText, and
 * submits only when every check passes.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {

	final RegisterPasswordFragment fragment;

	PasswordClickListener(RegisterPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.password = fragment.passInput.getText().toString();
		fragment.confirmPassword = fragment.repassInput.getText().toString();
		int passwordLength = fragment.password.length();
		int confirmLength = fragment.confirmPassword.length();
		// The order of the checks decides the message. For example, "abc12" with an empty
		// confirmation reports the six-character minimum, not the missing confirmation.
		if (passwordLength == 0) {
			fragment.errorText.setText("请设置密码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (passwordLength < 6) {
			fragment.errorText.setText("密码至少为6位哦！");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (confirmLength == 0) {
			fragment.errorText.setText("请确认密码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (!fragment.password.equals(fragment.confirmPassword)) {
			fragment.errorText.setText("两次输入的密码不同");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else {
			// mobile is read from the fragment arguments only here, just before submitNewPassword
			// runs.
			fragment.mobile = fragment.getArguments().getString("mobile");
			fragment.submitNewPassword();
		}
	}

}
