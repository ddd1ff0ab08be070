/*
 * Positive-button handler of Splash's network error dialog; it closes the splash by finishing it.
 */
package com.belmerex.module;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final Splash splash;
	
	ExitDialogListener(Splash splash) {
		this.splash = splash;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		splash.finish();
	}
}
