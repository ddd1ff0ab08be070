package com.umpay.quickpay;

/**
 * 联动优势快捷支付 UmpPayInfoBean 的替身：代码不填任何字段。
 */
public class UmpPayInfoBean {
}
