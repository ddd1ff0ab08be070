/*
 * Starts third-party authorization on click by calling Login.authorizePlatform with p.SINA.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.umeng.socialize.bean.p;

/*
 * 新浪微博登录
 */
class SinaLoginClickListener implements View.OnClickListener {

	final Login owner;

	SinaLoginClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.authorizePlatform(p.SINA);

	}

}
