/*
 * Tests the in-store deal order screen (Deal), which openDeal reaches by logging in as demo,
 * dismissing the update prompt, opening a deal from the buy tab and tapping buy. One test checks
 * the prefilled quantity and mobile number, raises the quantity and submits into Pay. The other
 * checks that bad quantities and numbers are refused, first on the screen and then by the server.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.belmerex.AppTest;

/** 到店团购的下单：数量、总价、登录用户的手机号，提交后打开该订单的支付页 */
public class DealTest extends AppTest {

	private void openDeal() {
		login("demo", "123456");
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		host.tap("main_rl_buy");
		host.waitFor("面部深层清洁护理");
		host.tap("面部深层清洁护理");
		host.waitFor("人已购买");
		host.tap("立即抢购");
	}

	@Test
	public void submitCreatesTheOrderAndOpensPayForIt() {
		openDeal();
		// The screen dump renders input fields as "[id: value]". The mobile number comes from the
		// logged-in account.
		String screen = host.waitFor("[deal_mobile: 13800000000]");
		assertTrue(screen, screen.contains("[deal_number: 1]"));
		host.tap("deal_add");
		// Adding one gives 2 × 98 = 196.00.
		host.waitFor("196.00元");
		host.tap("deal_submit");
		host.waitFor("支付订单");
		assertEquals(Pay.class, host.top().getClass());
		screen = host.waitFor("¥500");
		assertTrue(screen, screen.contains("数量:\n2\n总价\n¥196"));
	}

	@Test
	public void quantityAndMobileAreCheckedBeforeAndByTheServer() {
		openDeal();
		host.tap("deal_subtract");
		host.tap("deal_subtract");
		host.waitFor("[deal_number: 0]");
		host.waitFor("总价\n0.00元");
		host.tap("deal_submit");
		host.waitFor("请输入正确的购买数量");
		host.type("deal_number", "");
		host.waitFor("总价\n0元");
		host.type("deal_number", "3");
		// 3 × 98 = 294.00.
		host.waitFor("294.00元");
		host.type("deal_mobile", "12345678901");
		host.tap("deal_submit");
		host.waitFor("请输入正确的手机号码");
		host.type("deal_mobile", "13800000000");
		// A quantity of 99999 passes the screen's own check and is refused by the server, so Deal
		// stays on top.
		host.type("deal_number", "99999");
		host.tap("deal_submit");
		host.waitFor("购买数量有误");
		assertEquals(Deal.class, host.top().getClass());
	}
}
