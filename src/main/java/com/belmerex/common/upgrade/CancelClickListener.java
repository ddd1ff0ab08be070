/*
 * Handles the decline button of the update prompt: closes the prompt, and under forced update also
 * finishes the activity held as context.
 */
package com.belmerex.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final UpgradeManager upgrader;
	CancelClickListener(final UpgradeManager manager){
		upgrader = manager;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which) {
		dialog.dismiss();
		if(upgrader.forceUpdate==1){//强制更新，退出应用
			((Activity)upgrader.context).finish();
		}
	}
	
}
