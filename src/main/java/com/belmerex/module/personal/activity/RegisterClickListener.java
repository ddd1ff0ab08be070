/*
 * Opens Register from Login using owner.context, with no network check, unlike the
 * forgotten-password button.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

/*
 * 注册监听器
 */
class RegisterClickListener implements View.OnClickListener {

	final Login owner;

	RegisterClickListener(Login owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, Register.class);
		owner.startActivity(intent);
	}

}
