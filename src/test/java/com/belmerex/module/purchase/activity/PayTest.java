/*
 * Tests the Pay screen, which toPay reaches by logging in, ordering a deal and waiting for the
 * balance line. The tests cover paying from the balance, failure when the balance falls short, the
 * login check before paying, and a cancelled bank-card payment. They also cover vouchers redeemed
 * on the Card screen and WeChat payment. WeChat behaviour comes from the static
 * WXAPIFactory.supportApi and WXAPIFactory.resp, which some tests set; noWeChat resets both after
 * every test so none carries over.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;

import com.belmerex.AppTest;
import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;
import com.belmerex.module.personal.activity.MyOrder;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 支付页：余额够时付款并打开支付成功页，不够时问所选的支付服务；代金券；微信支付结果页 */
public class PayTest extends AppTest {

	@After
	public void noWeChat() {
		WXAPIFactory.supportApi = 0;
		WXAPIFactory.resp = null;
	}

	/** 登录后从团购详情下一份订单，到支付页 */
	private void toPay(String account, String password, String deal) {
		login(account, password);
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		host.tap("main_rl_buy");
		host.waitFor(deal);
		host.tap(deal);
		host.waitFor("人已购买");
		host.tap("立即抢购");
		host.tap("deal_submit");
		host.waitFor("账户余额:\n¥");
	}

	private void useCard(String number) {
		host.tap("pay_card");
		redeem(number);
	}

	private void redeem(String number) {
		host.type("card_edit", number);
		host.tap("card_btn");
	}

	@Test
	public void balanceThatCoversTheTotalPaysTheOrder() {
		toPay("demo", "123456", "面部深层清洁护理");
		// The payment choices sit behind the more-methods entry, so it is tapped first.
		host.tap("更多支付方式");
		host.tap("pay_usebanlace");
		// demo's balance covers the 98 order, leaving 0 to pay.
		host.waitFor("还需支付\n¥0");
		host.tap("pay_submit");
		host.waitFor("支付成功");
		assertEquals(PaySuccess.class, host.top().getClass());
		host.tap("paysuccess_btnorder");
		assertEquals(MyOrder.class, host.top().getClass());
		String screen = host.waitFor("面部深层清洁护理");
		assertTrue(screen, screen.contains("已付款订单") && screen.contains("支付时间"));
	}

	@Test
	public void withoutEnoughBalanceTheChosenServiceAnswersNotPaid() {
		toPay("xiaoli", "654321", "日式美甲任选一款");
		host.tap("更多支付方式");
		host.tap("pay_usebanlace");
		// The balance takes nothing off, so the whole 68 remains and the chosen service is asked
		// to pay.
		host.waitFor("还需支付\n¥68");
		host.tap("pay_submit");
		host.waitFor("支付失败");
		host.back();
		host.tap("pay_rb_weixin");
		host.tap("pay_submit");
		// With supportApi at 0, choosing WeChat reports that no supported WeChat is installed, and
		// Pay stays on top.
		host.waitFor("您未安装微信或者版本过低不支持支付");
		assertEquals(Pay.class, host.top().getClass());
	}

	@Test
	public void anEmptyUserNameMadeAtRunTimeIsAskedToLogInBeforePaying() {
		toPay("xiaoli", "654321", "日式美甲任选一款");
		// logged out meanwhile, the name read back at run time rather than written as a literal
		BelmeRexApplication.userName = new String("");
		host.tap("pay_submit");
		host.waitFor("请登录后继续支付");
		assertEquals(Pay.class, host.top().getClass());
	}

	@Test
	public void backingOutOfTheBankCardPaymentShowsItFailed() {
		toPay("xiaoli", "654321", "日式美甲任选一款");
		host.tap("更多支付方式");
		host.tap("pay_rb_um");
		host.tap("pay_submit");
		// the payment page the service opens for request 1 is left with back: no data comes back
		shadowOf(host.top()).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		host.waitFor("支付失败");
		assertEquals(Pay.class, host.top().getClass());
	}

	@Test
	public void aRedeemedCardComesOffTheOrderAndLeavesTheBalanceAsItWas() {
		toPay("demo", "123456", "婚纱摄影全家福套餐");
		useCard("8800000000000002");
		host.waitFor("我的代金券\n¥50");
		host.tap("更多支付方式");
		host.tap("pay_usebanlace");
		// The ¥500 balance shown at the end and the ¥50 voucher come off the order: 1999 − 50 −
		// 500 = 1449.
		host.waitFor("还需支付\n¥1449");
		host.tap("pay_submit");
		host.waitFor("支付失败");
		// Backs out at most four times to reach home.
		for (int i = 0; i < 4 && !(host.top() instanceof MainActivity); i++) {
			host.back();
		}
		host.tap("main_rl_personal");
		host.tap("未付款订单");
		host.tap("支付");
		// The unpaid order still shows a ¥500 balance, so the failed payment took nothing.
		host.waitFor("账户余额:\n¥500");
	}

	@Test
	public void cardNumbersAreCheckedByTheCodeAndTheServer() {
		toPay("xiaoli", "654321", "日式美甲任选一款");
		host.tap("pay_card");
		host.tap("card_btn");
		host.waitFor("请输入代金券密码");
		// A 12-digit number is refused by the screen, while an unknown 16-digit one reaches the
		// server and is refused there.
		redeem("880000000001");
		host.waitFor("请输入正确的代金券密码");
		redeem("8800000000000009");
		host.waitFor("卡号不存在");
		assertEquals(Card.class, host.top().getClass());
		redeem("8800000000000001");
		host.waitFor("我的代金券\n¥20");
	}

	@Test
	public void weChatWithTheBalanceCoveringPaysAndBackOnTheSuccessPageGoesHome() {
		// Unlike the 0 case at 661, the WeChat choice now goes through and the balance pays the
		// order.
		WXAPIFactory.supportApi = 0x22000001;
		toPay("demo", "123456", "面部深层清洁护理");
		host.tap("更多支付方式");
		host.tap("pay_usebanlace");
		host.tap("pay_rb_weixin");
		host.tap("pay_submit");
		host.waitFor("支付成功");
		assertEquals(PaySuccess.class, host.top().getClass());
		host.back();
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void weChatsPayResultIsShown() {
		BaseResp resp = new BaseResp() {
			public int getType() {
				return 5;
			}
		};
		resp.errCode = -2;
		resp.errStr = "用户取消";
		WXAPIFactory.resp = resp;
		host.top().startActivity(new Intent(host.top(), WXPayEntryActivity.class));
		host.settle();
		assertEquals(WXPayEntryActivity.class, host.top().getClass());
		// The result page shows errCode followed by errStr.
		host.waitFor("支付结果:-2用户取消");
	}
}
