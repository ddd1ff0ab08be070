/*
 * Handler that answers every message, whatever it holds, by asking the manager to install the
 * download.
 */
package com.belmerex.common.upgrade;

import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler{
	final UpgradeManager upgrader;
	UpgradeHandler(final UpgradeManager manager){
		upgrader = manager;
	}
	
	public void handleMessage(Message msg) {
		upgrader.installApk();
	}
}
