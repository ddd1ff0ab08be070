/*
 * Posted once the content length is known, it opens the progress dialog and the notification with
 * that length as their maximum.
 */
package com.belmerex.common.upgrade;

class DownloadStartRunnable implements Runnable{
	final DownloadTask task;
	DownloadStartRunnable(final DownloadTask task){
		this.task = task;
	}
	public void run() {
		task.upgrader.showProgressDialog(task.upgrader.totalSize);
		task.upgrader.showNotification(task.upgrader.totalSize);
	}
}
