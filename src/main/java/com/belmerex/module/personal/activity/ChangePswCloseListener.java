/*
 * Closes the change-password screen when its view is clicked by finishing the activity.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangePswCloseListener implements View.OnClickListener {
	final ChangePsw activity;

	ChangePswCloseListener(ChangePsw activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
