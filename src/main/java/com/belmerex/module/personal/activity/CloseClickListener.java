/*
 * Click handler that finishes the Login screen without logging in.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

/*
 * 关闭页面监听器
 */
class CloseClickListener implements View.OnClickListener {

	final Login owner;

	CloseClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
