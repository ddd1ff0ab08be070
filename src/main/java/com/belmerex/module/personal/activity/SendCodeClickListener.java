package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

class SendCodeClickListener implements View.OnClickListener{

	final RegisterMobileFragment a;
	
	SendCodeClickListener(RegisterMobileFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		// Checks run in order: agreement, then empty input, then format. Only the first failure is
		// shown.
		a.mobile = a.mobileInput.getText().toString();
		if(!a.agreed)
		{
			a.errorText.setText("请先阅读并同意示例商城用户协议");
			a.errorText.setVisibility(View.VISIBLE);
		}else if (a.mobile.length() == 0) {
			a.errorText.setText(a.getString(R.string.enter_mobile));
			a.errorText.setVisibility(View.VISIBLE);
		} else if (!a.mobile.matches("^(13|14|15|17|18)\\d{9}$")) {
			a.errorText.setText(a.getString(R.string.right_mobile));
			a.errorText.setVisibility(View.VISIBLE);
		} else {
			a.errorText.setVisibility(View.GONE);
			TeamApi api = new TeamApi();
			// Uses the same sendCode type 1 as the resend in CountdownClickListener.
			api.sendCode(a.mobile, 1, new SendCodeCallback(this));
		}
	}

}
