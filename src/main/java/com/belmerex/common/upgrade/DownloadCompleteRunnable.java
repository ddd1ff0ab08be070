package com.belmerex.common.upgrade;

import android.content.DialogInterface;

class DownloadCompleteRunnable implements Runnable{
	final DownloadTask task;
	DownloadCompleteRunnable(final DownloadTask task){
		this.task = task;
	}
	public void run() {
		// Passing totalSize switches the notification to its done state.
		task.upgrader.updateNotification(task.upgrader.totalSize);
		task.upgrader.progressDialog.setProgress(task.upgrader.totalSize);
		// Adds an install button and rebinds exit to the post-download listener.
		task.upgrader.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "安装", new InstallClickListener(this));
		task.upgrader.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new ExitClickListener(this));
	}
}
