package com.tencent.mm.sdk.modelbase;

/**
 * 微信旧版 SDK 请求基类 BaseReq 的替身。
 */
public abstract class BaseReq {
}
