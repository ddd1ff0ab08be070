/*
 * Click handler for the exit dialog's cancel text in MainActivity; a click cancels the dialog it
 * was built with.
 */
package com.belmerex.module;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final MainActivity activity;
	final Dialog dialog;
	
	DialogCancelListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
