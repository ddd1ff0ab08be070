/*
 * Hides the letter hint view whenever any message arrives, such as the one CityListDelayedTask
 * sends after 400 ms.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CityListHideHandler extends Handler {

	final CityList cityList;
	
	CityListHideHandler(CityList cityList) {
		this.cityList = cityList;
	}
	
	@Override
	public void handleMessage(Message message) {
		cityList.letterHintView.setVisibility(View.GONE);
	}

}
