/*
 * Submits the password change when save is tapped, through the same submitChange that the
 * keyboard's Go action calls.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangePswSaveListener implements View.OnClickListener {
	final ChangePsw activity;

	ChangePswSaveListener(ChangePsw activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitChange();
	}
}
