/*
 * Covers the personal tab and the account screens behind it, tapping by view id. Most tests log in
 * through AppTest's login; openAccount reaches MyAccount as the demo user. opens taps a row,
 * checks the screen class and backs out, so the next call starts from the same place. Checks the
 * screens make themselves are read from the latest toast, while server errors appear in a dialog
 * closed with dialog_loginmsg_ok. The logout test relaunches the app to see what login survives a
 * restart.
 */
package com.belmerex.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.belmerex.AppTest;
import com.belmerex.BelmeRexApplication;
import com.belmerex.host.AppHost;
import com.belmerex.module.MainActivity;
import com.belmerex.server.ShopServer;

/** The personal tab and my account: name, password, mobile and logout. */
public class AccountTest extends AppTest {

	@Test
	public void loggedOutTheTabOffersLoginAndRegister() {
		host.tap("main_rl_personal");
		// Logged out, an entry such as the paid-orders row opens Login instead of the list.
		host.tap("tab3_paid");
		assertEquals(Login.class, host.top().getClass());
		host.back();
		host.tap("regist");
		assertEquals(Register.class, host.top().getClass());
	}

	@Test
	public void anEmptyLoginMarkerMadeAtRunTimeCountsAsLoggedOut() {
		// an empty name read back at run time is not the interned "" literal
		BelmeRexApplication.userName = new String("");
		host.tap("main_rl_personal");
		String tab = host.screen();
		// The whole screen text is the failure message, so a failed check shows what the tab
		// displayed.
		assertFalse(tab, tab.contains("请重新登录"));
		assertTrue(host.find("tab3_login").isShown());
	}

	@Test
	public void loggedInTheTabShowsTheServersUserAndOpensItsScreens() {
		login("demo", "123456");
		String screen = host.waitFor("演示用户");
		// The demo user's balance as the server reports it, shown followed by a tab and RMB.
		assertTrue(screen, screen.contains("500\t RMB"));
		opens("tab3_paid", MyOrder.class);
		opens("tab3_collect", MyOrder.class);
		opens("tab3_uncomment", NoEvaluate.class);
		host.tap("tab3_showname");
		// The account shows the bound mobile 13800000000 masked to its first three and last four
		// digits.
		host.waitFor("138****0000");
		opens("myaccount_address", MyAddress.class);
	}

	@Test
	public void aNewNameShowsInTheAccountAndTheTab() {
		openAccount();
		host.tap("myaccount_ll_nickname");
		// Saving the unchanged name is refused first, then an empty one, before the new name goes
		// to the server.
		host.tap("change_name_b");
		assertEquals("新旧用户名相同", ShadowToast.getTextOfLatestToast());
		host.type("change_name_et", "");
		host.tap("change_name_b");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		host.type("change_name_et", "小明");
		host.tap("change_name_b");
		host.waitFor("小明");
		assertEquals(MyAccount.class, host.top().getClass());
		host.back();
		// Back on the tab, the new name must show there too, not only on the account screen.
		host.waitFor("小明");
	}

	@Test
	public void aChangedPasswordLogsInAfterLogout() {
		openAccount();
		host.tap("myaccount_modify");
		host.type("cpsw_oldpsw", "123456");
		host.type("cpsw_newpsw", "abcdef");
		host.type("cpsw_repsw", "abcdef");
		host.tap("cpsw_ok");
		host.waitFor("密码修改成功");
		host.tap("dialog_loginmsg_ok");
		host.tap("myaccount_btnlogout");
		// dialog_logout_text3 confirms logout, while dialog_logout_text2 in the logout test
		// cancels it.
		host.tap("dialog_logout_text3");
		login("demo", "abcdef");
		host.waitFor("演示用户");
	}

	@Test
	public void changePasswordChecksItsFieldsAndTheOldOneOnTheServer() {
		openAccount();
		host.tap("myaccount_modify");
		// The checks run in this order: old password present, new password of at least 6
		// characters ("abcde" has 5), confirmation present, confirmation equal; only then is the
		// old one checked on the server.
		host.tap("cpsw_ok");
		assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
		host.type("cpsw_oldpsw", "111111");
		host.type("cpsw_newpsw", "abcde");
		host.tap("cpsw_ok");
		assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
		host.type("cpsw_newpsw", "abcdef");
		host.tap("cpsw_ok");
		assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
		host.type("cpsw_repsw", "abcdeg");
		host.tap("cpsw_ok");
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		host.type("cpsw_repsw", "abcdef");
		host.tap("cpsw_ok");
		host.waitFor("原密码错误");
		host.tap("dialog_loginmsg_ok");
		// A wrong old password leaves the user on ChangePsw after the dialog closes.
		assertEquals(ChangePsw.class, host.top().getClass());
	}

	@Test
	public void aNewMobileIsBoundWithItsCode() {
		openAccount();
		host.tap("myaccount_item_mobile");
		host.type("cm_oldmobile", "13800000000");
		host.type("cm_newmobile", "13612345678");
		host.tap("cm_btncode");
		// The code is read back from ShopServer for the new number, the one cm_btncode sent it to.
		host.type("cm_edtcode", ShopServer.lastCode("13612345678", 4));
		host.tap("cm_ok");
		// The new number 13612345678 shows masked as 136****5678.
		host.waitFor("136****5678");
		assertEquals(MyAccount.class, host.top().getClass());
	}

	@Test
	public void changeMobileChecksTheNumbersCountsDownAndShowsTheServersErrors() {
		openAccount();
		host.tap("myaccount_item_mobile");
		host.type("cm_newmobile", "12345678901");
		host.tap("cm_btncode");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		host.type("cm_newmobile", "13900000000");
		host.type("cm_oldmobile", "13800000001");
		host.tap("cm_btncode");
		// The old mobile is compared with the bound 13800000000 on the screen before any code is
		// requested.
		assertEquals("已绑定手机号输入错误", ShadowToast.getTextOfLatestToast());
		host.type("cm_oldmobile", "13800000000");
		host.tap("cm_btncode");
		host.waitFor("该手机号已被注册");
		host.tap("dialog_loginmsg_ok");
		// The countdown starts even though the server refused the number, and 60 seconds of passed
		// time end it.
		assertFalse(host.find("cm_btncode").isEnabled());
		host.passTime(60000);
		host.waitFor("重新获取验证码短信");
		host.type("cm_newmobile", "13612345678");
		host.tap("cm_btncode");
		String code = ShopServer.lastCode("13612345678", 4);
		// Five digits fail the screen's own format check, so the server is not asked.
		host.type("cm_edtcode", "12345");
		host.tap("cm_ok");
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// Picks a six-digit code sure to differ from the real one: if the server sent 000000,
		// 111111 is typed instead.
		host.type("cm_edtcode", code.equals("000000") ? "111111" : "000000");
		// With a well-formed code, the server's check of the old mobile is reported before its
		// code check.
		host.type("cm_oldmobile", "13800000001");
		host.tap("cm_ok");
		host.waitFor("当前绑定的手机号输入有误");
		host.tap("dialog_loginmsg_ok");
		host.type("cm_oldmobile", "13800000000");
		host.tap("cm_ok");
		host.waitFor("验证码错误");
		assertEquals(ChangeMobile.class, host.top().getClass());
	}

	@Test
	public void logoutAsksFirstThenClearsTheSavedLogin() {
		openAccount();
		host.tap("myaccount_btnlogout");
		host.tap("dialog_logout_text2");
		assertEquals(MyAccount.class, host.top().getClass());
		host.tap("myaccount_btnlogout");
		host.tap("dialog_logout_text3");
		assertEquals(MainActivity.class, host.top().getClass());
		host.find("tab3_login");
		host.close();
		// Relaunching after resetState shows what the app restores on start: userName must come
		// back empty, so no login survived logout.
		BelmeRexApplication.resetState();
		host = new AppHost().launch();
		assertEquals("", BelmeRexApplication.userName);
	}

	private void openAccount() {
		login("demo", "123456");
		host.waitFor("演示用户");
		host.tap("tab3_showname");
		assertEquals(MyAccount.class, host.top().getClass());
	}

	private void opens(String id, Class<?> screen) {
		host.tap(id);
		assertEquals(screen, host.top().getClass());
		host.back();
	}
}
