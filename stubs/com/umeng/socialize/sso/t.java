package com.umeng.socialize.sso;

/**
 * 友盟社会化组件 SSO 处理器（混淆名 t）的替身：不做单点登录。
 */
public class t extends af {
}
