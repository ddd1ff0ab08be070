/*
 * Closes the change-name screen when its view is clicked by finishing the activity.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangeNameCloseListener implements View.OnClickListener {
	final ChangeName activity;

	ChangeNameCloseListener(ChangeName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
