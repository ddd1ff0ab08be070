/*
 * Pushes lastReportedSize, read when this runs rather than when it was posted, into the
 * notification and the progress dialog.
 */
package com.belmerex.common.upgrade;

class ProgressUpdateRunnable implements Runnable{
	final DownloadTask task;
	ProgressUpdateRunnable(final DownloadTask task){
		this.task = task;
	}
	public void run() {
		task.upgrader.updateNotification(task.upgrader.lastReportedSize);
		task.upgrader.progressDialog.setProgress(task.upgrader.lastReportedSize);
	}
}
