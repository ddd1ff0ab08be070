/*
 * Opens the dialer for a branch phone number, using only the part before the first "/"; for
 * example, "123/456" dials "123". Any exception, including one from a null phone, shows a toast
 * instead of propagating.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belmerex.common.upgrade.ToastUtil;

class DialClickListener implements View.OnClickListener{
	
	final BranchAdapter adapter;
	final String phone;

	DialClickListener(BranchAdapter adapter, String phone) {

		this.adapter = adapter;
		this.phone = phone;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("tel:" + phone.split("/")[0]);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			adapter.context.startActivity(intent);
		} catch (Exception e) {
			ToastUtil.show(adapter.context, "拨号失败");
		}
	}

}
