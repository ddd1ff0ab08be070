/*
 * Starts payment with the method chosen through PayTypeChangeListener, once the network flag is
 * set and a user name is present.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;

class PayButtonClickListener implements OnClickListener {

	final Pay pay;
	
	PayButtonClickListener(Pay pay) {
		this.pay = pay;
	}
	
	public void onClick(View v) {
		if (AppConfig.networkAvailable) {
			// This toast comes before the login check, so a user with no name sees it and then the
			// login prompt.
			pay.showToast("正在支付请稍后");
			switch (pay.payType) {
			// Type 0 comes from pay_rb_zfb, 1 from pay_rb_weixin and 2 from pay_rb_um; any other
			// value does nothing.
			case 0:
				if ("".equals(BelmeRexApplication.userName)) {
					pay.showToast("请登录后继续支付");
				} else {
					pay.submitOrder();
				}
				break;
			case 1:
				if ("".equals(BelmeRexApplication.userName)) {
					pay.showToast("请登录后继续支付");
				} else {
					// 使用微信支付
					pay.payByWeixin();
				}
				break;
			case 2:
				if ("".equals(BelmeRexApplication.userName)) {
					pay.showToast("请登录后继续支付");
				} else {
					pay.requestUmpPay();
				}
				break;
			}
		} else {
			pay.showToast("请检查网络");
		}
	}

}
