package com.belmerex.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belmerex.AppTest;
import com.belmerex.host.AppHost;
import com.belmerex.server.ShopServer;

/** What the start checks: the server's version (UpdateChecker) and the cache's size (StartupThread). */
public class StartChecksTest extends AppTest {

	@After
	public void seedVersion() {
		ShopServer.version = null;
	}

	@Test
	public void aForcedUpdateDeclinedAtStartClosesTheApp() {
		host.close();
		ShopServer.version = new int[] { 2, 1 };
		host = new AppHost().launch();
		host.waitFor("重要更新");
		host.tap("暂不更新");
		assertTrue(host.top() == null || host.top().isFinishing());
	}

	/** Relaunches with a cache file of kb KB and waits for the start's cache check. */
	private File startWithCache(int kb) throws Exception {
		host.close();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page" + kb);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[kb * 1024]);
		out.close();
		host = new AppHost().launch();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof StartupThread) {
				t.join();
			}
		}
		return file;
	}

	@Test
	public void aCacheOverItsLimitIsClearedAtStart() throws Exception {
		assertFalse(startWithCache(51 * 1024).exists());
		assertTrue(startWithCache(100).exists());
	}
}
