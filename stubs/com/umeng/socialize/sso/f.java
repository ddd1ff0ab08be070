package com.umeng.socialize.sso;

import android.content.Context;

/**
 * 友盟社会化组件带应用号的 SSO 处理器（混淆名 f）的替身：不做单点登录，应用号不用。
 */
public class f extends af {
	public f(Context context, String appId, String appKey) {
	}
}
