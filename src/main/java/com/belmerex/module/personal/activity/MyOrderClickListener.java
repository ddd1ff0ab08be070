package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.config.AppConfig;

/**
 * orderState is passed through to MyOrder unchanged as "orderstate".
 */
class MyOrderClickListener implements View.OnClickListener{

	final PersonalFragment a;
	final int orderState;
	 
	MyOrderClickListener(PersonalFragment _a, int ostate) {
		a = _a;
		orderState = ostate;
	}
	
	@Override
	public void onClick(View view) {
        if(AppConfig.networkAvailable){
        	Intent intent = new Intent(a.activity, MyOrder.class);
        	intent.putExtra("orderstate", orderState);
        	a.startActivity(intent);
        }else{
        	// Unlike the other entry listeners, being offline shows a toast here.
        	ToastUtil.show(a.activity, "请连接网络！");
        }
	}

}
