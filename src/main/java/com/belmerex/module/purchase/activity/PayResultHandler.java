/*
 * Reads the Alipay result string posted to Pay's handler and shows success, pending or failure.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.belmerex.common.upgrade.Logger;

class PayResultHandler extends Handler {
	
	final Pay pay;
	
	PayResultHandler(Pay pay) {
		this.pay = pay;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = msg.obj.toString();
		Logger.log("支付结果", result);
		// The code is the four characters at indices 14 to 17, so the result must hold at least 18
		// characters or substring throws.
		String resultCode = result.substring(14, 18);
		if (TextUtils.equals(resultCode, "9000")) {
			pay.toPaySuccess();
		} else if (TextUtils.equals(resultCode, "8000")) {
			Toast.makeText(pay, "支付结果确认中", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(pay, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

}
