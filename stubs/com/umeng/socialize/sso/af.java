package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * 友盟社会化组件 SSO 处理器基类（混淆名 af）的替身：这里不做单点登录，不会有授权结果。
 */
public class af {
	/** 授权页面的结果：从不打开授权页面，无事可做 */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
