/*
 * Click handler that cancels the dialog it was built with, closing it with no further action on
 * Login.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.view.View;

/*
 * dialogButton监听器
 */
class DialogCancelListener implements View.OnClickListener {

	final Login owner;
	final Dialog dialog;

	DialogCancelListener(Login owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        dialog.cancel();
	}

}
