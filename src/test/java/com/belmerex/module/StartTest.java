/*
 * Launch scenarios run through AppHost: the splash hand-off to MainActivity with the served city
 * and deals, a saved login restored or cleared on relaunch, the no-network dialog, and the tab
 * pages with the confirmation that back asks for.
 */
package com.belmerex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belmerex.AppTest;
import com.belmerex.BelmeRexApplication;
import com.belmerex.host.AppHost;

/** The start: Splash hands over to MainActivity with the server's city and deals. */
public class StartTest extends AppTest {

	@Test
	public void splashOpensMainWithTheServersCityAndDeals() {
		assertEquals(MainActivity.class, host.top().getClass());
		String screen = host.waitFor("面部深层清洁护理");
		assertTrue(screen, screen.contains("北京"));
	}

	@Test
	public void aSavedLoginIsRestoredOnTheNextStart() {
		login("13800000000", "123456");
		host.waitFor("演示用户");
		host.close();
		// Clearing the in-memory name before relaunching leaves the start's restore as the only
		// way it can become "demo".
		BelmeRexApplication.userName = "";
		host = new AppHost().launch();
		assertEquals("demo", BelmeRexApplication.userName);
	}

	@Test
	public void aLoginMarkedLoggedOutIsClearedOnTheNextStart() {
		login("demo", "123456");
		host.waitFor("演示用户");
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("pz_sp", 0);
		// as the personal tab leaves it when the server asks for a new login
		sp.edit().putBoolean("newislogin", false).commit();
		host.close();
		BelmeRexApplication.userName = "";
		host = new AppHost().launch();
		// A missing username key shows that the start dropped the saved login.
		assertFalse(sp.contains("username"));
	}

	@Test
	public void withoutNetworkSplashShowsItsNetworkDialog() {
		// The launch from setup is closed so that the next launch meets the changed network state.
		host.close();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the relaunch stays on Splash.
		shadowOf(cm).setActiveNetworkInfo(null);
		host = new AppHost().launch();
		assertEquals(Splash.class, host.top().getClass());
		host.waitFor("您与网络失去了联系");
	}

	@Test
	public void tabsShowTheirPagesAndBackAsksBeforeLeaving() {
		host.tap("main_rl_around");
		host.waitFor("附近团购");
		host.tap("main_rl_personal");
		host.waitFor("已付款订单");
		host.tap("main_rl_more");
		host.waitFor("检查更新");
		host.tap("main_rl_buy");
		host.waitFor("全部团购");
		host.back();
		host.tap("确定");
		// A null top activity and a finishing one both count as the app having left.
		assertTrue(host.top() == null || host.top().isFinishing());
	}
}
