/*
 * Confirm handler for MainActivity's exit dialog: dismisses the dialog, resets application state
 * through BelmeRexApplication.resetState, then finishes the activity.
 */
package com.belmerex.module;

import android.app.Dialog;
import android.view.View;

import com.belmerex.BelmeRexApplication;

class LogoutConfirmListener implements View.OnClickListener {
	final MainActivity activity;
	final Dialog dialog;
	
	LogoutConfirmListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BelmeRexApplication.resetState();
		activity.finish();
	}
}
