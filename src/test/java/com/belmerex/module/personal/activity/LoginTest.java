/*
 * Exercises the Login screen, reached from the personal tab through toLogin. It covers password
 * login, SMS-code login, the login_qq button and FindPsw. Codes sent during a test are read back
 * from ShopServer.lastCode, and deliberately wrong codes are chosen to differ from the real one.
 * Checks the screen makes itself are read from the latest toast; the server's replies are waited
 * for on screen. The offline test flips the static AppConfig.networkAvailable and sets it back
 * before continuing.
 */
package com.belmerex.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.belmerex.AppTest;
import com.belmerex.config.AppConfig;
import com.belmerex.module.MainActivity;
import com.belmerex.server.ShopServer;

/** Login by account and password, by mobile and SMS code, the social buttons, and finding a password. */
public class LoginTest extends AppTest {

	@Test
	public void bySmsCodeTheLoginIsShown() {
		toLogin();
		// Switches the screen from the password fields to the mobile and code fields.
		host.tap("login_tv_sel_msg");
		host.type("login_phone_num", "13900000000");
		host.tap("login_b_auth");
		host.waitFor("验证码短信已发送");
		host.type("login_et_auth", ShopServer.lastCode("13900000000", 1));
		host.tap("login_login_msg");
		// The user behind 13900000000 is shown after login, with MainActivity back on top.
		host.waitFor("小李");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void passwordLoginAsksForBothFieldsAndShowsTheServersError() {
		toLogin();
		// Username is checked before password, each with its own toast; the server is only asked
		// once both are filled.
		host.tap("login_login");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		host.type("login_username", "demo");
		host.tap("login_login");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		host.type("login_passowrd", "654321");
		host.tap("login_login");
		host.waitFor("用户名或密码错误");
		host.tap("dialog_loginmsg_ok");
		assertEquals(Login.class, host.top().getClass());
	}

	@Test
	public void offlineTheLoginButtonsOnlySaySoAndLoginWorksOnceBackOnline() {
		toLogin();
		// The flag is static, so it is set back to true within the test before logging in again.
		AppConfig.networkAvailable = false;
		host.tap("login_qq");
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		host.type("login_username", "demo");
		host.type("login_passowrd", "123456");
		// Earlier toasts are read off first, so the check below can only pass on a toast raised by
		// the login button.
		host.readToasts();
		host.tap("login_login");
		assertTrue(host.screen().contains("(toast) 请检查网络连接"));
		AppConfig.networkAvailable = true;
		host.tap("login_login");
		host.waitFor("演示用户");
	}

	@Test
	public void smsLoginChecksTheMobileCountsDownAndShowsAWrongCode() {
		toLogin();
		host.tap("login_tv_sel_msg");
		host.type("login_phone_num", "12345678901");
		host.tap("login_b_auth");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		host.type("login_phone_num", "13900000000");
		host.tap("login_b_auth");
		// The countdown text appears once the code request succeeds.
		host.waitFor("秒后重新获取");
		String code = ShopServer.lastCode("13900000000", 1);
		// Picks a code sure to be wrong: 111111 if the real one is 000000, otherwise 000000.
		host.type("login_et_auth", code.equals("000000") ? "111111" : "000000");
		host.tap("login_login_msg");
		host.waitFor("验证码错误");
		assertEquals(Login.class, host.top().getClass());
	}

	@Test
	public void aSocialLoginSignsNobodyInAndSaysSo() {
		toLogin();
		host.tap("login_qq");
		// The social login fails with a message and the user stays on Login.
		host.waitFor("登录失败请退出重试");
		assertEquals(Login.class, host.top().getClass());
	}

	@Test
	public void aPasswordFoundBySmsLogsIn() {
		toLogin();
		host.tap("login_findpassword");
		host.type("findpsw_getcode_phone", "13800000000");
		host.tap("findpsw_getcode_getcode");
		host.type("findpsw_setpsw_code", ShopServer.lastCode("13800000000", 2));
		host.type("findpsw_setpsw_psw", "newpw1");
		host.type("findpsw_setpsw_repsw", "newpw1");
		host.tap("findpsw_setpsw_btn");
		// A successful reset returns to Login, where the new password must work.
		host.waitFor("新密码设置成功");
		host.type("login_username", "demo");
		host.type("login_passowrd", "newpw1");
		host.tap("login_login");
		host.waitFor("演示用户");
	}

	@Test
	public void findPasswordChecksItsFieldsAndShowsTheServersError() {
		toLogin();
		host.tap("login_findpassword");
		host.tap("findpsw_getcode_getcode");
		// An empty number, a malformed one and an unregistered one (13712345678) are each refused
		// before a code is sent to the registered 13800000000.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		host.type("findpsw_getcode_phone", "12345678901");
		host.tap("findpsw_getcode_getcode");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		host.type("findpsw_getcode_phone", "13712345678");
		host.tap("findpsw_getcode_getcode");
		host.waitFor("该手机号尚未注册");
		host.type("findpsw_getcode_phone", "13800000000");
		host.tap("findpsw_getcode_getcode");
		// Once the code is sent, the set-password form checks its fields in order: code, password,
		// confirmation.
		host.tap("findpsw_setpsw_btn");
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		String code = ShopServer.lastCode("13800000000", 2);
		host.type("findpsw_setpsw_code", code.equals("000000") ? "111111" : "000000");
		host.tap("findpsw_setpsw_btn");
		assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
		host.type("findpsw_setpsw_psw", "newpw1");
		host.tap("findpsw_setpsw_btn");
		assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
		host.type("findpsw_setpsw_repsw", "newpw1");
		host.tap("findpsw_setpsw_btn");
		// Only with all fields filled does the server see the wrong code; the user stays on
		// FindPsw.
		host.waitFor("验证码错误");
		assertEquals(FindPsw.class, host.top().getClass());
	}

	private void toLogin() {
		host.tap("main_rl_personal");
		host.tap("tab3_login");
	}
}
