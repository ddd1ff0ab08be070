/*
 * Shows a shop's name, a static map image, its address and its phone, all taken from intent
 * extras. Taps on the map image, address and route views each get their own map-opening listener,
 * and a tap on the phone view opens a phone dialog. A network-only location request runs from
 * onCreate. Its first callback stores the user's coordinates in the "pz_sp" preferences and in
 * BelmeRexApplication, then stops updates. onPause also stops updates and dismisses the phone
 * dialog.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ImageCacheLoader;
import com.belmerex.common.view.PhoneListDialog;
import com.zhijing.belmerex.R;

public class ShopMsg extends Activity implements AMapLocationListener {

	private TextView nameView;
	private ImageView mapView;
	private TextView addrView;
	private TextView phoneView;
	private TextView routeView;

	private String shopName;
	private ImageCacheLoader imageLoader;
	private PhoneListDialog phoneDialog;
	/**
	 * Filled from intent extras in onCreate and read by buildMapUrl and the map and phone
	 * listeners. A missing latitude or longitude extra becomes 0.
	 */
	double shopLat;
	double shopLng;
	String shopAddr;
	String shopPhone;

	private LocationManagerProxy locationProxy;
	private double longitude;
	private double latitude;
	// 静态地图请求示例
	private String sampleMapUrl = "http://restapi.amap.com/v3/staticmap?markers=mid,0xFF0000,A:116.37359,39.92437;116.47359,39.92437&key=您的key";
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "商家信息");
	}
	 
	@Override
	public void onPause() {
		super.onPause();
		// Closes the dialog before the activity goes to the background.
		if (phoneDialog != null) {
			phoneDialog.dismiss();
		}
		
		// Stops updates here as well, in case no location callback arrived before the pause.
		stopLocation();
		
		StatService.onPageEnd(this, "商家信息");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_msg);
		nameView = (TextView) findViewById(R.id.shop_name);
		mapView = (ImageView) findViewById(R.id.shop_map);
		addrView = (TextView) findViewById(R.id.shop_addr);
		phoneView = (TextView) findViewById(R.id.shop_phone);
		routeView = (TextView) findViewById(R.id.shop_route);

		findViewById(R.id.shop_back).setOnClickListener(
				new ShopMsgFinishListener(this));
		Intent intent = getIntent();
		shopLat = intent.getDoubleExtra("shopLat", 0);
		shopLng = intent.getDoubleExtra("shopLng", 0);
		shopName = intent.getStringExtra("shopName");
		shopPhone = intent.getStringExtra("shopPhone");
		shopAddr = intent.getStringExtra("shopAddr");

		nameView.setText(shopName);

		imageLoader = new ImageCacheLoader(this);
		// The map URL is built after the extras are read, because buildMapUrl reads shopLng and
		// shopLat.
		imageLoader.display(buildMapUrl(), mapView, false);
		// Each of the three views gets its own ShopMapOpenListener instance.
		mapView.setOnClickListener(createMapClickListener());

		addrView.setText(shopAddr);
		addrView.setOnClickListener(createMapClickListener());
		phoneView.setOnClickListener(new ShopPhoneClickListener(this));
		routeView.setOnClickListener(createMapClickListener());
				
		locationProxy = LocationManagerProxy.getInstance(this);
		/*
		 * 第一个参数是定位provider，第二个参数时间最短是5000毫秒，第三个参数距离间隔单位是米，第四个参数是定位监听者；
		 * setGpsEnable(false)表示纯网络定位
		 */
		locationProxy.requestLocationData("lbs", 5000, 10, this);
		locationProxy.setGpsEnable(false);
	}

	protected void showPhoneDialog(String shopPhone) {
		// The dialog is built once. Later calls show the same instance and do not use the
		// shopPhone passed in.
		if (phoneDialog == null) {
			phoneDialog = PhoneListDialog.newInstance(shopPhone);
		}
		phoneDialog.show(getFragmentManager(), "phonedialog");
	}

	private View.OnClickListener createMapClickListener() {
		return new ShopMapOpenListener(this);
	}

	/**
	 * Longitude comes before latitude, both for the center and for the marker. For example,
	 * shopLng 116.4 and shopLat 39.9 give "location=116.4,39.9" and "markers=large,,:116.4,39.9".
	 * Missing extras give "0.0,0.0".
	 */
	private String buildMapUrl() {
		StringBuilder ms = new StringBuilder();
		ms.append(
				"http://restapi.amap.com/v3/staticmap?location=")
				.append(shopLng).append(",")
				.append(shopLat)
				.append("&zoom=12&size=720*466&markers=large,,:")
				.append(shopLng).append(",")
				.append(shopLat)
				.append("&key=YOUR_AMAP_KEY");

		return ms.toString();
	}

	/**
	 * The framework Location callbacks are empty. Only the AMapLocation overload below does any
	 * work.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// The last stored coordinates are read first, so every branch below has a value to
		// publish. If no coordinates have been stored yet, fixed fallback strings are used.
		SharedPreferences mSp = getSharedPreferences("pz_sp", MODE_PRIVATE);
		longitude = Double.valueOf(mSp.getString("lng", "116.3973999"));// 经度
		latitude = Double.valueOf(mSp.getString("lat", "39.90920954"));// 纬度
		
		
		// Only error code 0 replaces and persists the coordinates. commit writes the "lng" and
		// "lat" strings synchronously.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			// 定位成功回调信息，设置相关消息
			
			longitude = amapLocation.getLongitude();// 经度
			latitude = amapLocation.getLatitude();// 纬度

			SharedPreferences.Editor editor = mSp.edit();
			editor.putString("lng", longitude + "");
			editor.putString("lat", latitude + "");
			editor.commit();
		} else if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 31) {
			// Error code 31 shows a fixed hint toast. Codes 21 to 30 show a toast with the code,
			// and any other failure or a null location shows nothing.
			Toast.makeText(ShopMsg.this,"哎呦不知道您在哪\n请检查您的管理软件允许优选购应用获取定位权限", Toast.LENGTH_SHORT).show();
		} else if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() <= 30 && amapLocation.getAMapException().getErrorCode() >= 21) {
			Toast.makeText(ShopMsg.this,"定位失败，错误代码为："+amapLocation.getAMapException().getErrorCode(), Toast.LENGTH_SHORT).show();
		} 

		// These fields are set on every callback, either to the new fix or to the stored fallback.
		BelmeRexApplication.longitude = longitude;
		BelmeRexApplication.latitude = latitude;
		// One callback ends the request, so only a single fix is taken.
		stopLocation();// 关闭定位
	}

	/**
	 * Removes this listener and destroys the proxy, then clears the field. Repeated calls from
	 * onPause and onLocationChanged are therefore harmless.
	 */
	private void stopLocation() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destroy();
		}
		locationProxy = null;
	}
}
