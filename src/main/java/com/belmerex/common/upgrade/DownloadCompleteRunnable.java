/*
 * Posted when the download stream ends, it moves the notification and progress dialog to their
 * finished state and adds install and exit buttons, each given this runnable to reach the manager.
 */
package com.belmerex.common.upgrade;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

class DownloadCompleteRunnable implements Runnable{
	final DownloadTask task;
	DownloadCompleteRunnable(final DownloadTask task){
		this.task = task;
	}
	public void run() {
		// With totalSize as the value, updateNotification takes its completed branch.
		task.upgrader.updateNotification(task.upgrader.totalSize);
		task.upgrader.progressDialog.setProgress(task.upgrader.totalSize);
		task.upgrader.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "安装", new InstallClickListener(this));
		task.upgrader.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new ExitClickListener(this));
		// 对话框已显示过，后加的按钮不会自己出现
		Button install = task.upgrader.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (install != null) {
			install.setText("安装");
			install.setVisibility(View.VISIBLE);
		}
	}
}
