/*
 * Logs out by wiping the pz_sp preferences and the cached name and mobile in BelmeRexApplication,
 * then returns to tab 2 of MainActivity.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;

class LogoutConfirmListener implements View.OnClickListener {

	final LogoutClickListener parent;
	final Dialog dialog;

	LogoutConfirmListener(LogoutClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sp = parent.owner.getSharedPreferences("pz_sp", Context.MODE_PRIVATE);
		// clear removes every key in pz_sp, including the newislogin, username and mobile values
		// written at login.
		sp.edit().clear().commit();
		BelmeRexApplication.userName = "";
		BelmeRexApplication.mobile = "";

		Intent intent = new Intent(parent.owner, MainActivity.class);
		intent.putExtra("showTab", 2);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空堆栈
		parent.owner.startActivity(intent);
		// The dialog is dismissed before MyAccount finishes, so it is not left attached to a
		// closing activity.
		dialog.dismiss();
		parent.owner.finish();
	}

}
