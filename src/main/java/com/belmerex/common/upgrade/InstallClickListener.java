/*
 * Handles the install button: asks the manager to open the installer, then finishes the activity
 * even when installApk started nothing.
 */
package com.belmerex.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener{
	final DownloadCompleteRunnable completeTask;
	InstallClickListener(final DownloadCompleteRunnable task){
		completeTask = task;
	}
	public void onClick(DialogInterface dialog, int which) {
		completeTask.task.upgrader.installApk();
		((Activity)completeTask.task.upgrader.context).finish();
	}
}
