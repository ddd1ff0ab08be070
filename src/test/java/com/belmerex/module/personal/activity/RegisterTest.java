/*
 * Walks Register's three steps: mobile with the agreement box, SMS code, then password. It uses
 * MOBILE, a number not yet registered. toStepTwo gets through step one and waits for the code
 * notice, and codes are read back from ShopServer.lastCode. Each step writes its errors into its
 * own error TextView, read with text, while server replies appear on screen.
 */
package com.belmerex.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import com.belmerex.AppTest;
import com.belmerex.module.MainActivity;
import com.belmerex.server.ShopServer;

/** Register's three steps: mobile, SMS code, password; the new user is then logged in. */
public class RegisterTest extends AppTest {

	private static final String MOBILE = "13712345678";

	@Test
	public void aNewMobileRegistersAndThePersonalTabShowsTheUser() {
		toStepTwo();
		host.type("fragment2_code", ShopServer.lastCode(MOBILE, 1));
		host.tap("fragment2_btn");
		host.type("fragment3_pass", "abc123");
		host.type("fragment3_repass", "abc123");
		host.tap("fragment3_btn");
		// The new user is named after the last four digits of MOBILE and starts with a balance of
		// 0.
		String screen = host.waitFor("用户5678");
		assertEquals(MainActivity.class, host.top().getClass());
		assertTrue(screen, screen.contains("0\t RMB"));
	}

	@Test
	public void stepOneAsksForTheAgreementAndAFreeMobile() {
		host.tap("main_rl_personal");
		host.tap("regist");
		host.type("fragment1_mobile", MOBILE);
		// The agreement box starts ticked, so this tap clears it; the next tap on it ticks it
		// again.
		host.tap("fragment1_cbox");
		host.tap("fragment1_btn");
		assertEquals("请先阅读并同意示例商城用户协议", text("fragmint1_err"));
		host.tap("fragment1_cbox");
		host.type("fragment1_mobile", "");
		host.tap("fragment1_btn");
		// Empty, malformed and already registered numbers are refused in that order, the last by
		// the server.
		assertEquals("请输入手机号", text("fragmint1_err"));
		host.type("fragment1_mobile", "12345678901");
		host.tap("fragment1_btn");
		assertEquals("请输入正确的手机号", text("fragmint1_err"));
		host.type("fragment1_mobile", "13800000000");
		host.tap("fragment1_btn");
		host.waitFor("该手机号已被注册");
	}

	@Test
	public void stepsTwoAndThreeCheckTheCodeAndThePasswords() {
		toStepTwo();
		String code = ShopServer.lastCode(MOBILE, 1);
		host.tap("fragment2_btn");
		assertEquals("请输入短信中的验证码", text("fragment2_err"));
		host.type("fragment2_code", "12345");
		host.tap("fragment2_btn");
		assertEquals("请输入正确的验证码", text("fragment2_err"));
		// Six digits pass the screen's own check; choosing 111111 when the real code is 000000
		// makes sure the server rejects it.
		host.type("fragment2_code", code.equals("000000") ? "111111" : "000000");
		host.tap("fragment2_btn");
		host.waitFor("验证码错误");
		// Resending starts a new countdown that disables the button, and the new code is read back
		// afterwards.
		host.tap("fragment2_btn_again");
		host.waitFor("验证码已重新发送至您的手机");
		host.waitFor("秒后重新获取");
		assertFalse(host.find("fragment2_btn_again").isEnabled());
		host.type("fragment2_code", ShopServer.lastCode(MOBILE, 1));
		host.tap("fragment2_btn");

		// Step three checks, in order: password present, at least 6 characters ("abc12" has 5),
		// confirmation present, confirmation equal.
		host.tap("fragment3_btn");
		assertEquals("请设置密码", text("fragmint3_err"));
		host.type("fragment3_pass", "abc12");
		host.tap("fragment3_btn");
		assertEquals("密码至少为6位哦！", text("fragmint3_err"));
		host.type("fragment3_pass", "abc123");
		host.tap("fragment3_btn");
		assertEquals("请确认密码", text("fragmint3_err"));
		host.type("fragment3_repass", "abc124");
		host.tap("fragment3_btn");
		assertEquals("两次输入的密码不同", text("fragmint3_err"));
	}

	private void toStepTwo() {
		host.tap("main_rl_personal");
		host.tap("regist");
		host.type("fragment1_mobile", MOBILE);
		host.tap("fragment1_btn");
		host.waitFor("验证码已发送至");
	}

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}
}
