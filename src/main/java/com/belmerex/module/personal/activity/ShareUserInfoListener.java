/*
 * Receives a platform's user profile as a map, copies uid and screen_name into owner.authBundle,
 * and posts that bundle as what 1 to owner.loginHandler. The bundle belongs to Login, so each
 * reply overwrites the keys left by an earlier one. After posting, every key and value is logged
 * under the OAuth tag.
 */
package com.belmerex.module.personal.activity;

import android.os.Message;

import com.belmerex.common.upgrade.Logger;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class ShareUserInfoListener implements SocializeListeners.UMDataListener {

	final Login owner;
	final p platform;

	ShareUserInfoListener(Login owner, p platform) {
		this.owner = owner;
		this.platform = platform;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(int status, Map<String, Object> info) {
		// Any other status, or a null map, drops the reply, and nothing is posted or logged.
		if (status == 200 && info != null) {

			if (platform == p.SINA) {
				int uidType;
				// SINA's uid may be an Integer or a Long. The code in uidType, which travels as
				// arg1, tells the handler which getter to use. 0 matches neither type and leads to
				// no login.
				if (info.get("uid").getClass().getSimpleName().equals("Integer")) {
					uidType = 1;
					owner.authBundle.putInt("uid",
							(Integer) info.get("uid"));
				} else if (info.get("uid").getClass().getSimpleName()
						.equals("Long")) {
					uidType = 2;
					owner.authBundle.putLong("uid",
							(Long) info.get("uid"));
				} else
					uidType = 0;
				owner.authBundle.putString("name",
						(String) info.get("screen_name"));
				// what is 1, arg1 is the uid type and arg2 is always 1.
				Message msg = owner.loginHandler.obtainMessage(1, uidType, 1,
						owner.authBundle);
				owner.loginHandler.sendMessage(msg);
			} else if (platform == p.RENREN) {
				// The RENREN uid is cast straight to Integer, and the DOUBAN and QZONE uids to
				// String; any other runtime type throws ClassCastException.
				owner.authBundle.putInt("uid",
						(Integer) info.get("uid"));
				owner.authBundle.putString("name",
						(String) info.get("screen_name"));
				Message msg = owner.loginHandler
						.obtainMessage(1, owner.authBundle);
				owner.loginHandler.sendMessage(msg);
			} else if (platform == p.DOUBAN) {
				owner.authBundle.putString("uid", (String) info.get("uid"));
				owner.authBundle.putString("name",
						(String) info.get("screen_name"));
				Message msg = owner.loginHandler
						.obtainMessage(1, owner.authBundle);
				owner.loginHandler.sendMessage(msg);
			} else if (platform == p.QZONE) {
				owner.authBundle.putString("uid", (String) info.get("uid"));
				owner.authBundle.putString("name",
						(String) info.get("screen_name"));
				Message msg = owner.loginHandler
						.obtainMessage(1, owner.authBundle);
				owner.loginHandler.sendMessage(msg);
			}
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				// toString is called on each value, so a null value throws here, after the login
				// message has already been sent.
				sb.append(key + "=" + info.get(key).toString() + "\r\n");
			}
			Logger.info("OAuth", sb.toString());
		}
	}

}
