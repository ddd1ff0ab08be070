package com.amap.api.location;

/**
 * 高德旧版定位 SDK 中 AMapLocation.getAMapException() 所返回对象的替身：只带错误码，0 为成功。
 */
public class AMapLocException {
	private final int errorCode;

	AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
