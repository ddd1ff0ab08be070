package com.belmerex.module.purchase.activity;

class CityListDelayedTask implements Runnable {

	final CityList cityList;
	
	CityListDelayedTask(CityList cityList) {
		this.cityList = cityList;
	}
	
	@Override
	public void run() {
		// Sends an empty message to letterHintHandler after a 400 ms delay.
		cityList.letterHintHandler.sendEmptyMessageDelayed(0, 400);
	}

}
