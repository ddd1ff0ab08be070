/*
 * Opens MyOrder for the order state given at construction, or shows a connect-to-network toast
 * when AppConfig reports no network.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.config.AppConfig;

class MyOrderClickListener implements View.OnClickListener{

	final PersonalFragment fragment;
	final int orderState;
	 
	/**
	 * orderState is passed through unchanged as the "orderstate" extra, so each order button needs
	 * its own listener.
	 */
	MyOrderClickListener(PersonalFragment fragment, int orderState) {
		this.fragment = fragment;
		this.orderState = orderState;
	}
	
	@Override
	public void onClick(View view) {
        if(AppConfig.networkAvailable){
        	Intent intent = new Intent(fragment.activity, MyOrder.class);
        	intent.putExtra("orderstate", orderState);
        	fragment.startActivity(intent);
        }else{
        	ToastUtil.show(fragment.activity, "请连接网络！");
        }
	}

}
