/*
 * Starts third-party authorization on click by calling Login.authorizePlatform with p.QZONE.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.umeng.socialize.bean.p;

/*
 * QQ登录
 */
class QzoneLoginClickListener implements View.OnClickListener {

	final Login owner;

	QzoneLoginClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.authorizePlatform(p.QZONE);
	}

}
