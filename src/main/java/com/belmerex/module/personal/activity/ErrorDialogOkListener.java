/*
 * Dismisses the add-address error dialog that AddAddressHandler builds when its OK button is
 * clicked; the dialog object is kept for reuse.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ErrorDialogOkListener implements View.OnClickListener {
	final AddAddressHandler owner;

	ErrorDialogOkListener(AddAddressHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.dialog.cancel();
	}
}
