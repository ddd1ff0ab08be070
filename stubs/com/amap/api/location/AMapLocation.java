package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * 高德旧版定位 SDK 的 AMapLocation 替身：设备位置取自设置，即系统属性 belmerex.lat、belmerex.lng、
 * belmerex.city，缺省为北京（纬度 39.90920954，经度 116.3973999）。错误码总是 0，
 * 附加信息 "desc"（地址描述）为城市名。
 */
public class AMapLocation extends Location {
	private final String city;

	AMapLocation(String provider) {
		super(provider);
		// Time and accuracy stay unset (0), unlike a real fix.
		setLatitude(Double.parseDouble(System.getProperty("belmerex.lat", "39.90920954")));
		setLongitude(Double.parseDouble(System.getProperty("belmerex.lng", "116.3973999")));
		city = System.getProperty("belmerex.city", "北京");
		Bundle extras = new Bundle();
		extras.putString("desc", city);
		setExtras(extras);
	}

	public String getCity() {
		return city;
	}

	public AMapLocException getAMapException() {
		return new AMapLocException(0);
	}
}
