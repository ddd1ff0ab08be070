/*
 * Sends the entered name when save is tapped, through the same submitName that the keyboard's Go
 * action calls.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class ChangeNameSaveListener implements View.OnClickListener {
	final ChangeName activity;

	ChangeNameSaveListener(ChangeName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitName();
	}
}
