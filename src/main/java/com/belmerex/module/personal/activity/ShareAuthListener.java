/*
 * Authorization listener for one platform. It shows progress and failure toasts. When the returned
 * bundle carries a uid, it posts the platform stored at construction as what 0 to
 * owner.loginHandler.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareAuthListener implements SocializeListeners.UMAuthListener {

	final Login owner;
	final p platform;

	ShareAuthListener(Login owner, p platform) {
		this.owner = owner;
		this.platform = platform;
	}

	@Override
	public void b(com.umeng.socialize.bean.p arg0) {

	}

	@Override
	public void a(p arg0) {
		owner.showToast("正在登录请稍后");

	}

	@Override
	public void a(com.umeng.socialize.e.a_2 arg0,
			p arg1) {
		owner.showToast("登录失败请退出重试");

	}

	@Override
	public void a(Bundle value,
			p arg1) {
		// A null bundle and an empty uid both count as failure, and nothing is posted.
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			owner.showToast("授权成功.");
			Message msg = owner.loginHandler.obtainMessage(0, platform);
			owner.loginHandler.sendMessage(msg);
		} else {
			owner.showToast("授权失败.");
		}

	}

}
