/*
 * Starts third-party authorization on click by calling Login.authorizePlatform with p.DOUBAN, the
 * same call the QZONE, SINA and RENREN buttons make.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.umeng.socialize.bean.p;

/*
 * 豆瓣登录监听
 */
class DoubanLoginClickListener implements View.OnClickListener {

	final Login owner;

	DoubanLoginClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.authorizePlatform(p.DOUBAN);

	}

}
