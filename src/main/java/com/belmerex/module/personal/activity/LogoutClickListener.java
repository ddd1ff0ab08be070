/*
 * Shows the logout confirmation dialog on MyAccount and binds its two text buttons.
 * dialog_logout_text2 cancels and dialog_logout_text3 confirms.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zhijing.belmerex.R;

class LogoutClickListener implements View.OnClickListener {

	final MyAccount owner;

	LogoutClickListener(MyAccount owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(owner, R.style.dialog_style);
		View showView = owner.getLayoutInflater().inflate(
				R.layout.dialog_logout, null);
		dialog.setContentView(showView);
		dialog.show();
		// The buttons are looked up in the inflated showView rather than in the activity, because
		// they belong to the dialog's layout.
		TextView cancelText = (TextView) showView
				.findViewById(R.id.dialog_logout_text2);
		cancelText.setOnClickListener(new LogoutCancelListener(this, dialog));
		TextView okText = (TextView) showView
				.findViewById(R.id.dialog_logout_text3);
		okText.setOnClickListener(new LogoutConfirmListener(this, dialog));
	}

}
