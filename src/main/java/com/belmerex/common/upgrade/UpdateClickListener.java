/*
 * Handles the update button of the prompt: closes the prompt, then starts the background download.
 */
package com.belmerex.common.upgrade;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener{
	final UpgradeManager upgrader;
	UpdateClickListener(final UpgradeManager manager){
		upgrader = manager;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		upgrader.startDownload();
	}
	
}
