package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * 友盟社会化组件 UMSsoHandler 的替身：分享服务的授权结果处理器；这里不做单点登录，从不给出实例。
 */
public abstract class UMSsoHandler {
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
