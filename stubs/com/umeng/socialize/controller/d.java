package com.umeng.socialize.controller;

/**
 * 友盟社会化组件服务工厂（混淆名 d）的替身：按描述符给出一个不能登录、不能分享的服务。
 */
public class d {
	public static UMSocialService a(String descriptor) {
		return new UMSocialService();
	}
}
