/*
 * Handles the confirm tap on the change-mobile screen. It copies the old number, the new number
 * and the code into the activity and checks them. Only when all checks pass does it ask AccountApi
 * to change the bound number for the stored user name.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.zhijing.belmerex.R;

class ChangeMobileConfirmListener implements View.OnClickListener {
	final ChangeMobile activity;

	ChangeMobileConfirmListener(ChangeMobile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.oldMobile = activity.oldMobileEdit.getText().toString();
		activity.newMobile = activity.newMobileEdit.getText().toString();
		activity.verifyCode = activity.codeEdit.getText().toString();

		// The checks run in order: the code is exactly 6 characters, the old number matches
		// BelmeRexApplication.mobile, then the new number's format. Only the first failure is reported.
		if (activity.verifyCode.length() == 6) {
			if (activity.oldMobile.equals(BelmeRexApplication.mobile)) {
				// The new number must be 11 digits starting with 13, 14, 15, 17 or 18.
				if (!activity.newMobile.matches("^(13|14|15|17|18)\\d{9}$")) {
					Toast.makeText(activity, R.string.right_mobile, Toast.LENGTH_SHORT).show();
				} else {
					AccountApi accountApi = new AccountApi();
					// The reply reaches the activity through ChangeMobileConfirmCallback, which
					// parses it into changeResult.
					accountApi.changeMobile(BelmeRexApplication.userName, activity.oldMobile,
							activity.newMobile, activity.verifyCode, new ChangeMobileConfirmCallback(this));
				}
			} else {
				activity.showError("当前绑定的手机号输入有误");
			}
		} else {
			Toast.makeText(activity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
		}
	}
}
