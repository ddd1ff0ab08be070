/*
 * Fetches team details on a background thread using the team id and the app's stored longitude and
 * latitude, stores the response in the activity, then posts an empty message to its handler.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

class DetailLoadThread extends Thread {

	final GraphicDetailsActivity activity;
	
	DetailLoadThread(GraphicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ApiClient ac = new ApiClient();
		activity.detailJson = ac.getTeamDetail(activity.teamId, BelmeRexApplication.longitude,
				BelmeRexApplication.latitude);
		// detailJson is written before the message is sent, so the handler reads the new value.
		Message msg = activity.handler.obtainMessage();
		activity.handler.sendMessage(msg);
	}
	
}
