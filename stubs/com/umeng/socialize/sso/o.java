package com.umeng.socialize.sso;

/**
 * 友盟社会化组件 SSO 处理器（混淆名 o）的替身：不做单点登录。
 */
public class o extends af {
}
