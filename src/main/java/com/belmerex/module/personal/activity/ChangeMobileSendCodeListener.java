/*
 * Requests an SMS verification code for the new number on the change-mobile screen and starts the
 * resend countdown. The new number's format is checked first, then the typed old number is
 * compared with the bound one. The request is sent only when both checks pass.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

class ChangeMobileSendCodeListener implements View.OnClickListener {
	final ChangeMobile activity;

	ChangeMobileSendCodeListener(ChangeMobile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.oldMobile = activity.oldMobileEdit.getText().toString();
		activity.newMobile = activity.newMobileEdit.getText().toString();

		if (!activity.newMobile.matches("^(13|14|15|17|18)\\d{9}$")) {
			Toast.makeText(activity, R.string.right_mobile, Toast.LENGTH_SHORT).show();
		} else {
			// The typed old number must equal BelmeRexApplication.mobile before any code is sent.
			if (activity.oldMobile.equals(BelmeRexApplication.mobile)) {
				// The toast appears as soon as the request is made, before any reply arrives.
				Toast.makeText(activity, "验证码已发送至您的手机", Toast.LENGTH_LONG).show();
				TeamApi teamApi = new TeamApi();
				teamApi.sendVerifyCode(activity.newMobile, 4, new ChangeMobileSendCodeCallback(this));

				// Runs sixty seconds in one-second ticks, during which CodeCountDownTimer keeps
				// the send button disabled.
				new CodeCountDownTimer(this, 60000, 1000).start();
			} else {
				Toast.makeText(activity, "已绑定手机号输入错误", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
