/*
 * The SDK declares more methods.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 微信旧版 SDK 接口 IWXAPI 的替身（实现见 WXAPIFactory）。
 */
public interface IWXAPI {
	int getWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
