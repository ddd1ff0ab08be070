/*
 * Runs the blocking Alipay SDK payment call on a worker thread, then sends the raw result string
 * to the Pay activity's handler in a message whose what is 1.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayThread extends Thread {
	
	final Pay pay;
	final String orderInfo;
	
	AlipayThread(Pay pay, String orderInfo) {
		this.pay = pay;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(pay);
		String result = payTask.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		pay.handler.sendMessage(msg);
	}

}
