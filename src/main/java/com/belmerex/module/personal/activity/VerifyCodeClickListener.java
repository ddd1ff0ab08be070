package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;

class VerifyCodeClickListener implements View.OnClickListener {

	final RegisterCodeFragment a;
	
	VerifyCodeClickListener(RegisterCodeFragment fa) {
		a = fa;
	}
	
	@Override
	public void onClick(View v) {
		a.verifyCode = a.codeInput.getText().toString();
		if (a.verifyCode.length() == 0) {
			a.errorText.setText("请输入短信中的验证码");
			a.errorText.setVisibility(View.VISIBLE);
		} else if (a.verifyCode.length() != 6) {
			a.errorText.setText("请输入正确的验证码");
			a.errorText.setVisibility(View.VISIBLE);
		} else {
            new TeamApi().checkCode(a.mobile, a.verifyCode, new VerifyCodeCallback(this));
		}
	}

}
