package com.belmerex;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belmerex.host.AppHost;

/**
 * Starts the replacement server and the app from its launcher, as README's start does, and closes
 * the update offer that the server's newer version brings up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected AppHost host;

	@Before
	public void start() {
		host = new AppHost().launch();
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		host.readToasts();
	}

	@After
	public void stop() {
		host.close();
	}

	/** Logs in from the personal tab with account and password, as a user does. */
	protected void login(String account, String password) {
		host.tap("main_rl_personal");
		host.tap("tab3_login");
		host.type("login_username", account);
		host.type("login_passowrd", password);
		host.tap("login_login");
	}
}
