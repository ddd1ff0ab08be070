/*
 * Handles the exit button shown on the progress dialog during the download: finishes the activity
 * under forced update, otherwise dismisses the dialog; both paths cancel the notification.
 */
package com.belmerex.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

class ProgressDialogClickListener implements DialogInterface.OnClickListener{
	final UpgradeManager upgrader;
	ProgressDialogClickListener(final UpgradeManager manager){
		upgrader = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(upgrader.forceUpdate==1){
			((Activity)upgrader.context).finish();
			upgrader.notificationManager.cancel(UpgradeManager.NOTIFICATION_ID);
		}else{
			upgrader.progressDialog.dismiss();
			upgrader.notificationManager.cancel(UpgradeManager.NOTIFICATION_ID);
		}
	}
}
