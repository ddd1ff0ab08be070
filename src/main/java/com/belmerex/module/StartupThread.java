package com.belmerex.module;

import com.belmerex.common.upgrade.CacheManager;

class StartupThread extends Thread {
	final Splash splash;
	
	StartupThread(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		super.run();
		// Runs off the main thread. E.g. "75MB" becomes 75 and is cleared, while "30KB" becomes 30
		// and is kept. Text such as "1.5" after stripping makes Integer.valueOf throw.
		CacheManager cache = new CacheManager(splash);
		// 去掉单位字母后按数值判断，超过50则清理
		if (Integer.valueOf(cache.getCacheSize(false).replaceAll("[a-zA-Z]", "")) > 50) {
			cache.clearCache();
		}
	}

}
