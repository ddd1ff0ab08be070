/*
 * Starts third-party authorization on click by calling Login.authorizePlatform with p.RENREN.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.umeng.socialize.bean.p;

/*
 * 人人网登录
 */
class RenrenLoginClickListener implements View.OnClickListener {

	final Login owner;

	RenrenLoginClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.authorizePlatform(p.RENREN);

	}

}
