package com.belmerex.module.personal.activity;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {

	final RegisterPasswordFragment fragment;

	PasswordClickListener(RegisterPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.token = fragment.passInput.getText().toString();
		fragment.code = fragment.repassInput.getText().toString();
		int len1 = fragment.token.length();
		int len2 = fragment.code.length();
		// Checks run in order: empty, shorter than 6, confirmation empty, mismatch. For example,
		// "abc12" fails the length check.
		if (len1 == 0) {
			fragment.errorText.setText("请设置密码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (len1 < 6) {
			fragment.errorText.setText("密码至少为6位哦！");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (len2 == 0) {
			fragment.errorText.setText("请确认密码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (!fragment.token.equals(fragment.code)) {
			fragment.errorText.setText("两次输入的密码不同");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else {
			// The mobile is read from the fragment arguments only when the password is submitted.
			fragment.mobile = fragment.getArguments().getString("mobile");
			fragment.submitNewPassword();
		}
	}

}
