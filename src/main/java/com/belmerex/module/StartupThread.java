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
		// Runs off the main thread. E.g. "75KB", "3MB" and "2GB" are cleared, while "30KB" and
		// "500B" are kept. Text such as "1.5" after stripping makes Integer.valueOf throw.
		CacheManager cache = new CacheManager(splash);
		String size = cache.getCacheSize(false);
		// 按KB判断，超过50KB则清理；以MB、GB计的缓存都超过50KB
		if (size.endsWith("MB") || size.endsWith("GB")
				|| size.endsWith("KB") && Integer.valueOf(size.replaceAll("[a-zA-Z]", "")) > 50) {
			cache.clearCache();
		}
	}

}
