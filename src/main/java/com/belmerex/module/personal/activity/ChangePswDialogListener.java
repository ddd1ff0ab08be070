/*
 * Handles the OK button of the password result dialog. When closeOnConfirm is true the whole
 * screen finishes; otherwise only resultDialog is cancelled, so the user can try again.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangePswDialogListener implements View.OnClickListener {
	final ChangePsw activity;
	final Boolean closeOnConfirm;

	ChangePswDialogListener(ChangePsw activity, Boolean closeOnConfirm) {
		this.activity = activity;
		this.closeOnConfirm = closeOnConfirm;
	}

	@Override
	public void onClick(View view) {
		if (closeOnConfirm) {
			activity.finish();
		} else {
			activity.resultDialog.cancel();
		}
	}
}
