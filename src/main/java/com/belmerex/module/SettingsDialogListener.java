/*
 * Negative-button handler of Splash's network error dialog: opens the system settings screen and
 * finishes the splash, so the splash is gone when settings closes.
 */
package com.belmerex.module;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsDialogListener implements DialogInterface.OnClickListener {
	final Splash splash;
	
	SettingsDialogListener(Splash splash) {
		this.splash = splash;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		splash.startActivity(new Intent(
				Settings.ACTION_SETTINGS));
		splash.finish();
	}
}
