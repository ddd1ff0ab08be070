/*
 * Switches the Login screen to password login. The password tab is highlighted with bgColor and
 * red_buy, the message tab goes back to white and gray, passwordLoginLayout is shown and
 * msgLoginLayout is hidden.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.zhijing.belmerex.R;

class LoginTabListener  implements View.OnClickListener {
	final Login login;
	LoginTabListener(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.selectTextView.setBackgroundColor(login.getResources().getColor(
				R.color.bgColor));
		login.selectTextView.setTextColor(login.getResources().getColor(
				R.color.red_buy));
		login.selectMsgTextView.setBackgroundColor(login.getResources().getColor(
				R.color.white));
		login.selectMsgTextView.setTextColor(login.getResources().getColor(
				R.color.gray));
		login.passwordLoginLayout.setVisibility(View.VISIBLE);
		login.msgLoginLayout.setVisibility(View.GONE);
	}
}
