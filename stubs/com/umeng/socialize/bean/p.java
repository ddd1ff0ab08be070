package com.umeng.socialize.bean;

/**
 * 友盟社会化组件的平台枚举（混淆名 p）的替身：只有代码用到的四个平台。
 */
public enum p {
	SINA, QZONE, RENREN, DOUBAN
}
