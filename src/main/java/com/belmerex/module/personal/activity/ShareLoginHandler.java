/*
 * Runs third-party login in two steps. what 0 stores the platform in owner.currentPlatform and
 * calls getPlatformInfo for it. what 1 takes the profile bundle, maps the stored platform to a
 * tag, and calls owner.loginByPlatform with the uid as text, the tag and the name.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.umeng.socialize.bean.p;

class ShareLoginHandler extends Handler {

	final Login owner;

	ShareLoginHandler(Login owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			// currentPlatform must be set here, because the what 1 branch reads the platform from
			// it rather than from the message.
			owner.currentPlatform = (p) message.obj;
			owner.getPlatformInfo(owner.currentPlatform);
		} else if (message.what == 1) {
			// obj is the bundle filled by the user-info listener.
			Bundle bundle = (Bundle) message.obj;
			// A platform outside these four keeps the empty tag and reaches no login call.
			String tag = "";
			if (owner.currentPlatform == p.QZONE) {
				tag = "qq";
			} else if (owner.currentPlatform == p.SINA) {
				tag = "sina";
			} else if (owner.currentPlatform == p.RENREN) {
				tag = "renren";
			} else if (owner.currentPlatform == p.DOUBAN) {
				tag = "douban";
			}
			if (owner.currentPlatform == p.QZONE) {
				String userId = bundle.getString("uid");
				String name = bundle.getString("name");
				owner.loginByPlatform(userId + "", tag, name);
			} else if (owner.currentPlatform == p.SINA) {
				// arg1 tells how the SINA uid was stored: 1 means int and 2 means long. For
				// example, a long uid 5 becomes "5".
				if (message.arg1 == 1) {
					int userId = bundle.getInt("uid");
					String name = bundle.getString("name");
					owner.loginByPlatform(userId + "", tag, name);
				} else if (message.arg1 == 2) {
					Long userId = bundle.getLong("uid");
					String name = bundle.getString("name");
					owner.loginByPlatform(userId + "", tag, name);
				}
			} else if (owner.currentPlatform == p.RENREN) {
				int userId = bundle.getInt("uid");
				String name = bundle.getString("name");
				owner.loginByPlatform(userId + "", tag, name);
			} else if (owner.currentPlatform == p.DOUBAN) {
				String userId = bundle.getString("uid");
				String name = bundle.getString("name");
				owner.loginByPlatform(userId + "", tag, name);
			}
		}
	}

}
