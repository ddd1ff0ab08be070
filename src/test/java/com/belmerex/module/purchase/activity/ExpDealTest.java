/*
 * Tests the mail-order deal order screen (ExpDeal). openDetail logs in and opens the earphone
 * deal, and openExpDeal taps buy and then waits for the addresses. Choosing an address and
 * submitting only work after the address load, which waitForAddresses detects by a click listener
 * on submit. addAndPickAddress adds an address through the address list and selects it. Each
 * package costs 129 and Pay adds ¥10 freight.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import com.belmerex.AppTest;
import com.belmerex.server.ShopServer;
import com.zhijing.belmerex.R;

/** 邮购团购的下单：套餐数量、收货地址、运费与总价，提交后打开该订单的支付页 */
public class ExpDealTest extends AppTest {

	private void openExpDeal() {
		openDetail();
		host.tap("立即抢购");
		waitForAddresses();
	}

	/** 登录后打开邮购团购的详情页 */
	private void openDetail() {
		login("demo", "123456");
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		host.tap("main_rl_buy");
		host.waitFor("无线蓝牙耳机");
		host.tap("无线蓝牙耳机");
		host.waitFor("人已购买");
	}

	/** 等收货地址加载完：之后选地址和提交才有反应 */
	private void waitForAddresses() {
		// Polls for up to 150 settles. If the listener never appears, the loop just ends and later
		// taps have no effect.
		for (int i = 0; i < 150 && !host.find("expdeal_submit").hasOnClickListeners(); i++) {
			host.settle();
		}
	}

	/** 从下单页进收货地址，新增一个地址并选中它 */
	private void addAndPickAddress() {
		host.tap("expdeal_addrlayout");
		host.tap("myaddr_btn_add");
		host.type("addaddr_name", "张三");
		host.type("addaddr_mobile", "13800000000");
		host.type("addaddr_addr", "长安街1号");
		host.type("addaddr_zipcode", "100000");
		host.tap("保存");
		host.tap("张三");
		host.tap("myaddr_btn_select");
	}

	/** 点第 row 个套餐的加号 */
	private void addPackage(int row) {
		ViewGroup rows = (ViewGroup) host.find("expdeal_numlist_layout");
		// Each row has its own plus button; row 0 is 白色 and row 1 is 黑色 in the orders below.
		rows.getChildAt(row).findViewById(R.id.item_expdeal_add).performClick();
		host.settle();
	}

	@Test
	public void submitWithPackagesAndAddressOpensPayWithFareAndTotal() {
		openExpDeal();
		addAndPickAddress();
		host.waitFor("张三 13800000000 北京-北京-东城区，长安街1号");
		host.type("item_expdeal_num", "2");
		// 2 × 129 = 258.00, and Pay shows 258 + 10 freight = ¥268.
		host.waitFor("258.00元");
		host.tap("expdeal_submit");
		host.waitFor("支付订单");
		assertEquals(Pay.class, host.top().getClass());
		String screen = host.waitFor("¥268");
		assertTrue(screen, screen.contains("白色\n2\n收货地址:\n张三"));
		assertTrue(screen, screen.contains("运费\n¥10"));
		assertTrue(screen, !screen.contains("黑色"));
	}

	@Test
	public void addressIsNeededTheDefaultComesBackAndAPackageMustBeChosen() {
		openExpDeal();
		host.tap("expdeal_submit");
		host.waitFor("请填写收货地址");
		addAndPickAddress();
		host.back();
		// Reopening the order brings back the address picked before as the default.
		host.tap("立即抢购");
		waitForAddresses();
		host.waitFor("张三 13800000000 北京-北京-东城区，长安街1号");
		host.tap("expdeal_submit");
		host.waitFor("请选择款式");
		addPackage(0);
		addPackage(1);
		addPackage(1);
		// One 白色 and two 黑色 make 3 × 129 = 387.00, which becomes ¥397 with freight.
		host.waitFor("387.00元");
		host.tap("expdeal_submit");
		String screen = host.waitFor("¥397");
		assertTrue(screen, screen.contains("白色\n1\n黑色\n2"));
	}

	@Test
	public void withoutAnAddressReplySubmitStillAsksForTheAddress() {
		openDetail();
		// Stopping ShopServer before buy leaves the address request unanswered, yet submit still
		// asks for an address.
		ShopServer.stop();
		host.tap("立即抢购");
		waitForAddresses();
		host.tap("expdeal_submit");
		host.waitFor("请填写收货地址");
	}
}
