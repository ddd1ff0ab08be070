package com.belmerex.module.purchase.activity;

class CityListDelayedTask implements Runnable {

	final CityList cityList;
	
	CityListDelayedTask(CityList cityList) {
		this.cityList = cityList;
	}
	
	@Override
	public void run() {
		// Sends an empty message to cityDataHandler after a 400 ms delay.
		cityList.cityDataHandler.sendEmptyMessageDelayed(0, 400);
	}

}
