/*
 * Cancels the logout confirmation dialog built by LogoutClickListener, leaving the user logged in.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

	final LogoutClickListener parent;
	final Dialog dialog;

	LogoutCancelListener(LogoutClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
