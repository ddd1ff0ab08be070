package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.af;

/**
 * 友盟社会化组件配置对象的替身：这里不做单点登录，不留存 SSO 处理器，也没有处理器在等授权结果。
 */
public class SocializeConfig {
	/** 添加 SSO 处理器：不做单点登录，不必留存 */
	public void a(af handler) {
	}

	/** 等该请求码结果的处理器：从不发起授权，故为 null */
	public af a(int requestCode) {
		return null;
	}

	/** 同上，供分享服务用 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
