/*
 * Opens FindPsw from Login only when AppConfig.networkAvailable is true; otherwise the user stays
 * on Login and sees a toast asking them to check the network.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

//忘记密码点击监听器
class FindPswClickListener implements View.OnClickListener {
	final Login owner;

	FindPswClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			Intent intent = new Intent(owner.context, FindPsw.class);
			owner.startActivity(intent);
		} else {
			owner.showToast("请检查网络连接");
		}
	}

}
