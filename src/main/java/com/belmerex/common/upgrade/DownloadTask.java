/*
 * Downloads the update on a background thread to a fixed file name in the external download
 * folder, sharing its state through the UpgradeManager's fields. UI work goes to uiHandler as
 * runnables: one start runnable once the length is known, progress runnables during the copy, and
 * one complete runnable at end of stream. After the streams close, a message to the manager's
 * handler starts the install. Nothing is done when external storage is not mounted, and an
 * IOException is only printed.
 */
package com.belmerex.common.upgrade;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable{
	final UpgradeManager upgrader;
	DownloadTask(final UpgradeManager manager){
		upgrader = manager;
	}
	public void run() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			upgrader.downloadDir = new File(Environment.getExternalStorageDirectory(),"download");
			if(!upgrader.downloadDir.exists() || !upgrader.downloadDir.isDirectory()){
				upgrader.downloadDir.mkdir();
			}
			upgrader.apkFile = new File(upgrader.downloadDir,"pzt.apk");

			try {
				URL url = new URL(upgrader.url);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.connect();


				upgrader.totalSize = conn.getContentLength();
				upgrader.uiHandler.post(new DownloadStartRunnable(this));

				InputStream is = conn.getInputStream();
				int count = 0;
				byte[] buffer = new byte[1024];
				// Opening with append set to false truncates a file left by an earlier download.
				OutputStream os = new FileOutputStream(upgrader.apkFile, false);

				int already_do_size = 0;        
				while (count != -1) {   
					count = is.read(buffer);                  
					if(count == -1){
						upgrader.uiHandler.post(new DownloadCompleteRunnable(this));
						break;
					}
					already_do_size += count;
					os.write(buffer, 0, count);
					// Reports once a tenth of totalSize has arrived since the last report. For
					// example, 5,000,000 bytes reports every 500,000. An unknown size (-1) reports
					// nothing until the download completes.
					if (upgrader.totalSize > 0 && already_do_size - upgrader.lastReportedSize
							>= upgrader.totalSize/10) {
						upgrader.lastReportedSize = already_do_size; 
						upgrader.uiHandler.post(new ProgressUpdateRunnable(this));
					}
				}
				is.close();
				os.close();
				conn.disconnect();
				// UpgradeHandler ignores the message contents, so any message here triggers
				// installApk.
				Message msg = upgrader.handler.obtainMessage();
				upgrader.handler.sendMessage(msg);				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}	
}
