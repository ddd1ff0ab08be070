/*
 * Checks that the entered code is exactly six characters long, then asks TeamApi to check it
 * against the fragment's mobile.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;

class VerifyCodeClickListener implements View.OnClickListener {

	final RegisterCodeFragment fragment;
	
	VerifyCodeClickListener(RegisterCodeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.verifyCode = fragment.codeInput.getText().toString();
		if (fragment.verifyCode.length() == 0) {
			fragment.errorText.setText("请输入短信中的验证码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (fragment.verifyCode.length() != 6) {
			fragment.errorText.setText("请输入正确的验证码");
			fragment.errorText.setVisibility(View.VISIBLE);
		} else {
            new TeamApi().checkCode(fragment.mobile, fragment.verifyCode, new VerifyCodeCallback(this));
		}
	}

}
