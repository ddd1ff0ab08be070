/*
 * Switches Login to the SMS-code tab. It highlights selectMsgTextView, greys out selectTextView,
 * and shows the SMS layout in place of the password layout.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.zhijing.belmerex.R;

/*
 * 模块选项卡监听
 */
class TabSwitchClickListener implements View.OnClickListener {

	final Login owner;

	TabSwitchClickListener(Login owner) {
		this.owner = owner;
	}

	// 切换到短信验证登录
	@Override
	public void onClick(View v) {
		owner.selectMsgTextView.setBackgroundColor(owner.getResources()
				.getColor(R.color.bgColor));
		owner.selectMsgTextView.setTextColor(owner.getResources().getColor(
				R.color.red_buy));
		owner.selectTextView.setBackgroundColor(owner.getResources().getColor(
				R.color.white));
		owner.selectTextView.setTextColor(owner.getResources().getColor(
				R.color.gray));
		owner.msgLoginLayout.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE removes the password layout from the layout pass, so the SMS
		// form takes its space.
		owner.passwordLoginLayout.setVisibility(View.GONE);

	}
}
