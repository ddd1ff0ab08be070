/*
 * Handles the exit button added after the download: under forced update it finishes the activity,
 * otherwise it dismisses the progress dialog; either way it cancels the download notification.
 */
package com.belmerex.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener{
	final DownloadCompleteRunnable completeTask;
	ExitClickListener(final DownloadCompleteRunnable task){
		completeTask=task;
	}
	public void onClick(DialogInterface dialog, int which) {
		if(completeTask.task.upgrader.forceUpdate==1){
			((Activity)completeTask.task.upgrader.context).finish();
			completeTask.task.upgrader.notificationManager.cancel(UpgradeManager.NOTIFICATION_ID);
		}else{
			completeTask.task.upgrader.progressDialog.dismiss();
			completeTask.task.upgrader.notificationManager.cancel(UpgradeManager.NOTIFICATION_ID);
		}
	}
}
