/*
 * Dismisses the change-mobile activity's errorDialog when clicked, and leaves the screen open so
 * the input can be corrected.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangeMobileDialogCancelListener implements View.OnClickListener {
	final ChangeMobile activity;

	ChangeMobileDialogCancelListener(ChangeMobile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.errorDialog.cancel();
	}
}
