package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信旧版 SDK 的 WXAPIFactory 替身：这里没有微信，付不了款。给出的接口报告没有可用的微信
 * （支持版本 0），不注册、不发请求，也没有支付结果可交给处理器。只有测试自己可改这两个答案。
 */
public class WXAPIFactory {
	/** 微信支持的版本，0 为没有微信；仅供测试改 */
	public static int supportApi = 0;
	/** handleIntent 交给处理器的应答，null 为没有；仅供测试改 */
	public static BaseResp resp = null;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/** 可在 Activity 的字段初始化时调用：不碰 context */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public int getWXAppSupportAPI() {
				return supportApi;
			}

			public boolean registerApp(String id) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Ignores the intent and hands over the fixed `resp`, unlike the WeChat SDK, which
				// reads the response from the intent.
				if (resp == null) {
					return false;
				}
				handler.onResp(resp);
				return true;
			}
		};
	}
}
