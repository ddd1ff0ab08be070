/*
 * Receives WeChat SDK result intents. handleIntent in onCreate and onNewIntent dispatches them to
 * onReq or onResp. For a response of type 5, it shows an alert built from the response's errCode
 * and errStr. The result view also has a finish listener, and page start and end are reported to
 * StatService.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhijing.belmerex.R;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String logTag = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI wxApi;

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "微信支付结果");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "微信支付结果");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wx_pay_result);
		
		// wxApi must exist before onNewIntent can run, because that method uses it without a null
		// check.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        findViewById(R.id.wx_result_back).setOnClickListener(new WXPayFinishListener(this));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the latest result, not the one the
		// activity started with.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored. Only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果");
			// errCode and errStr are joined with no separator into one format argument. For
			// example, code 0 with errStr "ok" gives "0ok".
			builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.errCode) + resp.errStr));
			builder.show();
		}
	}
}
