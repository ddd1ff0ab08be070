/*
 * Submits a refund for the checked coupons with the chosen reason and refund way, showing a
 * loading message until RefundSubmitCallback answers.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.TeamApi;

class RefundSubmitListener implements OnClickListener {

	final Refund refund;
	
	RefundSubmitListener(Refund refund) {
		this.refund = refund;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens until RefundInfoCallback has installed the adapter, because the checked
		// count comes from it.
		if (refund.refundAdapter != null) {
			refund.refundCount = refund.refundAdapter.getCheckedCount();
			if (refund.checkInput()) {
				refund.showLoading("正在提交退款信息……");
				TeamApi teamApi = new TeamApi();
				teamApi.submitRefund(BelmeRexApplication.userName, refund.orderId, refund.refundCount,
						refund.reason, refund.refundWay, new RefundSubmitCallback(this));
			}
		}
	}

}
