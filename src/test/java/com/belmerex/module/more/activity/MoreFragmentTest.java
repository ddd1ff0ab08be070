/*
 * Drives the more tab through the host inherited from AppTest. It checks the cache size readout,
 * the hotline dial intent, the two pages opened in About, and both outcomes of the version check.
 * The update tests depend on the static ShopServer.version: left null, the newer-version path
 * runs, while the no-update test sets it to {1, 0} before relaunching. Each test starts from the
 * main screen and taps by id or by visible text.
 */
package com.belmerex.module.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import com.belmerex.AppTest;
import com.belmerex.host.AppHost;
import com.belmerex.module.MainActivity;
import com.belmerex.server.ShopServer;
import com.zhijing.belmerex.R;

/** The more tab: cache, hotline, pages, version and the update it offers. */
public class MoreFragmentTest extends AppTest {

	/**
	 * Runs after every test so the {1, 0} set by the no-update test does not leak into later tests
	 * that expect a newer version.
	 */
	@After
	public void seedVersion() {
		ShopServer.version = null;
	}

	private TextView text(int id) {
		return (TextView) host.top().findViewById(id);
	}

	@Test
	public void theCacheSizeShownDropsWhenCleared() throws Exception {
		// Writes 30 × 1024 bytes into the app cache directory before the tab is opened, so the
		// readout starts at about 30KB.
		FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page"));
		out.write(new byte[30 * 1024]);
		out.close();
		host.tap("main_rl_more");
		// The pattern accepts 30KB to 39KB, leaving room for other cache files; after clearing,
		// only a plain byte count such as "0B", with no KB unit, matches.
		assertTrue(text(R.id.more_cachesize).getText().toString().matches("3\\dKB"));
		host.tap("清除缓存");
		assertTrue(text(R.id.more_cachesize).getText().toString().matches("\\d+B"));
	}

	@Test
	public void hotlineDialsAndPagesOpenAboutWithTheirUrls() {
		host.tap("main_rl_more");
		host.tap("客服电话");
		// The dial intent is the last one the host recorded as leaving the app.
		Intent dial = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		String[][] pages = { { "用户协议", "http://wap.shop.example/agreement.html" },
				{ "关于我们", "http://wap.shop.example/about.html" } };
		// Each page opens About with its own title and URL, and tapping about_back returns to the
		// tab for the next page.
		for (String[] page : pages) {
			host.tap(page[0]);
			assertEquals(About.class, host.top().getClass());
			assertEquals(page[0], text(R.id.about_title).getText().toString());
			assertEquals(page[1], shadowOf((WebView) host.top().findViewById(R.id.about_body)).getLastLoadedUrl());
			host.tap("about_back");
		}
	}

	@Test
	public void aNewerVersionIsMarkedRedAndTheManualCheckDownloadsIt() throws Exception {
		host.tap("main_rl_more");
		// The marker ends with the newer version number and is red; the no-update test expects
		// grey and the current version instead.
		assertEquals("发现新版本!2", text(R.id.tab4_new).getText().toString());
		assertEquals(Color.RED, text(R.id.tab4_new).getCurrentTextColor());
		host.tap("检查更新");
		host.tap("马上更新");
		host.waitFor("安装");
		File apk = new File(Environment.getExternalStorageDirectory(), "download/pzt.apk");
		assertEquals("BelmeRex update placeholder\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification n = nm.getNotification(100);
		// The notification's RemoteViews are inflated so its progress text can be read as an
		// ordinary TextView.
		TextView progress = (TextView) n.contentView.apply(app, null).findViewById(R.id.app_upgrade_progresstext);
		assertEquals("下载完成", progress.getText().toString());
		// Exiting must cancel notification 100, close the install prompt and leave MainActivity on
		// top.
		host.tap("退出");
		assertNull(nm.getNotification(100));
		assertFalse(host.screen().contains("安装"));
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void withNoNewerVersionNothingIsOfferedAndTheCheckSaysItIsCurrent() {
		// The version is set between the close and a new launch so that the launch sees it; no
		// skip-update prompt is then expected.
		host.close();
		ShopServer.version = new int[] { 1, 0 };
		host = new AppHost().launch();
		assertFalse(host.screen().contains("暂不更新"));
		host.tap("main_rl_more");
		host.tap("检查更新");
		host.waitFor("当前是最新版本哦~");
		host.tap("确定");
		assertEquals("当前版本号：1.0", text(R.id.tab4_new).getText().toString());
		assertEquals(Color.GRAY, text(R.id.tab4_new).getCurrentTextColor());
	}
}
