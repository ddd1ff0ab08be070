package com.belmerex.module.personal.activity;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {

	final RegisterPasswordFragment a;

	PasswordClickListener(RegisterPasswordFragment fa) {
		a = fa;
	}

	@Override
	public void onClick(View v) {
		a.token = a.passInput.getText().toString();
		a.code = a.repassInput.getText().toString();
		int len1 = a.token.length();
		int len2 = a.code.length();
		// Checks run in order: empty, shorter than 6, confirmation empty, mismatch. For example,
		// "abc12" fails the length check.
		if (len1 == 0) {
			a.errorText.setText("请设置密码");
			a.errorText.setVisibility(View.VISIBLE);
		} else if (len1 < 6) {
			a.errorText.setText("密码至少为6位哦！");
			a.errorText.setVisibility(View.VISIBLE);
		} else if (len2 == 0) {
			a.errorText.setText("请确认密码");
			a.errorText.setVisibility(View.VISIBLE);
		} else if (!a.token.equals(a.code)) {
			a.errorText.setText("两次输入的密码不同");
			a.errorText.setVisibility(View.VISIBLE);
		} else {
			// The mobile is read from the fragment arguments only when the password is submitted.
			a.mobile = a.getArguments().getString("mobile");
			a.submitNewPassword();
		}
	}

}
