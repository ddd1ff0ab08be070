package com.tencent.mm.sdk.modelbase;

/**
 * 微信旧版 SDK 应答基类 BaseResp 的替身：类型（5 为支付）、错误码与错误说明。
 */
public abstract class BaseResp {
	public int errCode;
	public String errStr;

	public abstract int getType();
}
