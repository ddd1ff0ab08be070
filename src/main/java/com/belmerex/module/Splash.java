/*
 * Launch screen. Without a network it shows a dialog offering to exit or to open system settings.
 * Otherwise it restores the saved login, loads the last coordinates from the pz_sp preferences
 * into BelmeRexApplication and requests the city, whose CityInfoCallback then calls goToMain. In
 * both cases a StartupThread is started to trim the cache in the background.
 */
package com.belmerex.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.NetUtils;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.config.AppConfig;
import com.zhijing.belmerex.R;

/**
 * 应用启动时显示的Splash窗口
 *
 */
public class Splash extends Activity {
	public static final int NET_NONE = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;
	double longitude ,latitude;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Any type other than NET_NONE, such as NET_WIFI or NET_MOBILE, counts as connected.
		if (NetUtils.getNetworkType(this) == NET_NONE) {
			showNetworkErrorDialog();
			Toast.makeText(this,
					"哎呦您的网络没有连接\n请检查您的网络是否可用", 
					Toast.LENGTH_SHORT).show();
		} else {
			restoreLogin();
			SharedPreferences sp = getSharedPreferences("pz_sp", MODE_PRIVATE);
			   // The coordinates are stored as strings; a non-numeric saved value makes
			   // Double.valueOf throw here.
			   longitude = Double.valueOf(sp.getString("lng", "116.3973999"));
			   latitude = Double.valueOf(sp.getString("lat", "39.90920954"));
			   BelmeRexApplication.longitude = longitude;
			   BelmeRexApplication.latitude = latitude;
			   requestCity(longitude,latitude);
		}

		new StartupThread(this).start();
	}
	
	/**
	 * 显示网络错误对话框
	 */
	private void showNetworkErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("您与网络失去了联系")
				.setMessage("您的网络没有连接\n请检查您的网络后稍后再试。")
				.setCancelable(false)
				.setPositiveButton("稍后再试", new ExitDialogListener(this))
				.setNegativeButton("前去设置网络", new SettingsDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 检查和恢复上次登录状态
	 */
	public void restoreLogin() {
		SharedPreferences sp = getSharedPreferences("pz_sp", MODE_PRIVATE);
		boolean login = sp.getBoolean("newislogin", false);
		// When logged in, two saved strings are copied into BelmeRexApplication. A missing key gives
		// an empty string.
		if (login) {
			BelmeRexApplication.userName = sp.getString("username", "");
			BelmeRexApplication.mobile = sp.getString("mobile", "");
		} else {
			// Wipes every pz_sp key, including lng and lat, so onCreate then uses the default
			// coordinates.
			sp.edit().clear().commit();
		}
	}
	/**
	 * 根据经纬度获取城市ID
	 */
	private void requestCity(double longitude,double latitude) {
		// Checks AppConfig.networkAvailable rather than NetUtils; when it is false only a toast is
		// shown, and nothing here calls goToMain.
		if (AppConfig.networkAvailable) {
			TeamApi api = new TeamApi();
			api.getCity(longitude,latitude, new CityInfoCallback(this));
		} else {
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Package-private so CityInfoCallback can call it; finishing keeps the splash off the back
	 * stack.
	 */
	final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "启动页");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "启动页");
	}

}
