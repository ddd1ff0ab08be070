/*
 * Closes the change-mobile screen when its view is clicked by finishing the activity.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangeMobileCloseListener implements View.OnClickListener {
	final ChangeMobile activity;

	ChangeMobileCloseListener(ChangeMobile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
