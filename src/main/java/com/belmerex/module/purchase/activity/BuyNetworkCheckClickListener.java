/*
 * Retries the product load through BuyFragment.loadProductsIfOnline and shows a short toast asking
 * the user to turn on the network when that call returns false.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.Toast;

class BuyNetworkCheckClickListener implements View.OnClickListener {
	
	final BuyFragment fragment;

	BuyNetworkCheckClickListener(BuyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (!fragment.loadProductsIfOnline()) {
			Toast.makeText(fragment.context, "请开启您的网络连接",
                    Toast.LENGTH_SHORT).show();
		}
	}

}
