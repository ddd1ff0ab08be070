/*
 * Checks agreement first, then the mobile number, showing the first failure in errorText, and only
 * then requests a code with type 1; SendCodeCallback handles the reply.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

class SendCodeClickListener implements View.OnClickListener{

	final RegisterMobileFragment fragment;
	
	SendCodeClickListener(RegisterMobileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.mobile = fragment.mobileInput.getText().toString();
		if(!fragment.agreed)
		{
			fragment.errorText.setText("请先阅读并同意示例商城用户协议");
			fragment.errorText.setVisibility(View.VISIBLE);
		}else if (fragment.mobile.length() == 0) {
			fragment.errorText.setText(fragment.getString(R.string.enter_mobile));
			fragment.errorText.setVisibility(View.VISIBLE);
		} else if (!fragment.mobile.matches("^(13|14|15|17|18)\\d{9}$")) {
			fragment.errorText.setText(fragment.getString(R.string.right_mobile));
			fragment.errorText.setVisibility(View.VISIBLE);
		} else {
			fragment.errorText.setVisibility(View.GONE);
			new TeamApi().sendCode(fragment.mobile, 1, new SendCodeCallback(this));
		}
	}

}
