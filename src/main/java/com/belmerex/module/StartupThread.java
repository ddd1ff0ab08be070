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
		// Runs off the main thread. E.g. "75MB" and "2GB" are cleared, while "30MB" and "100KB"
		// are kept. Text such as "1.5" after stripping makes Integer.valueOf throw.
		CacheManager cache = new CacheManager(splash);
		String size = cache.getCacheSize(false);
		// 按MB判断，超过50MB则清理；以GB计的缓存都超过50MB
		if (size.endsWith("GB")
				|| size.endsWith("MB") && Integer.valueOf(size.replaceAll("[a-zA-Z]", "")) > 50) {
			cache.clearCache();
		}
	}

}
