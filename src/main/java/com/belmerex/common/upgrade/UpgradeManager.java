/*
 * Runs an in-app update: a prompt, a background download, progress shown in a dialog and a
 * notification, and a hand-off of the file to the system installer. The helper classes of the
 * package keep a reference to this object and use its package-private fields directly; the
 * download thread writes downloadDir, apkFile, totalSize and lastReportedSize, which runnables
 * posted to uiHandler then read. context is cast to Activity in several places, so it must be one.
 */
package com.belmerex.common.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.zhijing.belmerex.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class UpgradeManager {
	/**
	 * One id for every show, update and cancel call, so they all act on the same notification.
	 */
	public static final int NOTIFICATION_ID = 100;
	File downloadDir;	
	File apkFile;	
	String url;
	int totalSize;
	
	ProgressDialog progressDialog;
	Context context;
	NotificationManager notificationManager = null;
	private Notification notification = null;

	Handler uiHandler;
	/**
	 * Bytes counted at the latest progress report; the download loop measures the gap from this
	 * value.
	 */
	int lastReportedSize = 0;
	int forceUpdate = 0;	//0为非强制更新，1为强制更新
	
	public UpgradeManager(Context ctx,String url,int forceUpdate,Handler uiHandler){
		this.context = ctx;
		this.url = url;
		this.uiHandler = uiHandler;
		this.forceUpdate = forceUpdate;
	}

	public void showUpdateDialog(){
		AlertDialog.Builder build=new AlertDialog.Builder(context);
		if(forceUpdate==1){			
			build.setTitle("重要更新").setMessage("检测到示例应用新版本，若不更新您将无法使用。是否更新？");
		}else{
			build.setTitle("软件更新").setMessage("检测到示例应用新版本，是否更新？");
		}

		build.setPositiveButton("马上更新", new UpdateClickListener(this));
		build.setNegativeButton("暂不更新", new CancelClickListener(this));
		AlertDialog dialog= build.create();
		dialog.setCancelable(false);
		if(!((Activity) context).isFinishing()){
			dialog.show();
		}
	}
	
	/**
	 * Built while the manager is constructed, so it is bound to the looper of that thread.
	 */
	Handler handler=new UpgradeHandler(this);

	public void startDownload(){
		new Thread(new DownloadTask(this)).start();
	}

	final void installApk(){
		// Does nothing unless the file exists and its signing certificates match those of the
		// installed app.
		if(apkFile!=null && apkFile.exists() && hasMatchingSignature(apkFile)){
			Intent intent=new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Compares certificates as sets, so order does not matter; missing archive info, an empty list
	 * or an unknown package name all give false.
	 */
	private boolean hasMatchingSignature(File file){
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if(archive==null || archive.signatures==null || archive.signatures.length==0
					|| installed==null || installed.signatures==null || installed.signatures.length==0){
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		}catch(PackageManager.NameNotFoundException e){
			return false;
		}
	}

	final void showNotification(int maxValue){
		// Only the first call builds and posts the notification, fixing its maximum; later calls
		// do nothing.
		if(notificationManager==null){
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.contentView = new RemoteViews(context.getPackageName(), R.layout.app_upgrade_notification);
			notification.icon=R.drawable.ic_launcher;
			notification.tickerText="示例应用正在更新";
			notification.contentView.setImageViewResource(R.id.app_upgrade_image, R.drawable.ic_launcher);

			notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, maxValue, 0, false); 
			notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0 M /"+formatMegabytes(maxValue)+" M");

			notificationManager.cancel(NOTIFICATION_ID);      	
			notificationManager.notify(NOTIFICATION_ID, notification);	

		}
	}
	/**
	 * Rounds to whole kilobytes, then divides: 5,000,000 bytes is 4883 KB, shown as 4.7686 with
	 * the default locale's decimal mark.
	 */
	private String formatMegabytes(int l){
		double mb = Math.round(l/1024.0)/1024.0;
		return String.format(Locale.getDefault(),"%.4f",mb);
	}
	/**
	 * At or above totalSize it hides the progress block, adds the default sound and shows the
	 * finished text. Does nothing before showNotification has run.
	 */
	final void updateNotification(int currentValue){
		if(notificationManager!=null && notification!=null){
			if(currentValue<totalSize){
				notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, totalSize, currentValue, false);
				notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, formatMegabytes(currentValue)+"M /"+formatMegabytes(totalSize)+"M");
				notificationManager.notify(NOTIFICATION_ID, notification);    
			}else{
				notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);					
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成");
				notificationManager.notify(NOTIFICATION_ID, notification);    

			}
		}		
	}

	/**
	 * Creates a new dialog on every call; an exception while building or showing it is caught and
	 * ignored.
	 */
	final void showProgressDialog(int maxValue){
		try{
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("下载示例应用客户端");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(maxValue);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new ProgressDialogClickListener(this));
			progressDialog.setCancelable(false);	//不能点击外部退出
			if(!((Activity) context).isFinishing()){
				progressDialog.show();
			}
		}catch(Exception e){

		}

	}
}
