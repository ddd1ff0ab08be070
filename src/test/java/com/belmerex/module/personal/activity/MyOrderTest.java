/*
 * Tests MyOrder and the screens around it as the logged-in demo user, placing orders through
 * order. order buys from the buy tab, may pay from the balance, backs out to MainActivity and
 * opens the personal tab. Order lists by state, coupons, vouchers, collections, OrderDetail with
 * its refunds, and Evaluate are then checked against what was bought. One 日式美甲任选一款 costs 68, so
 * two cost 136. One test lowers Build.VERSION.SDK_INT by reflection and restores it in a finally
 * block, so later tests see the real value.
 */
package com.belmerex.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.os.Build;

import com.belmerex.AppTest;
import com.belmerex.module.MainActivity;
import com.belmerex.module.purchase.activity.Pay;
import com.belmerex.module.purchase.activity.Rating;

/** 我的订单（按状态、品质券、代金券、收藏）、订单详情、退款、评价 */
public class MyOrderTest extends AppTest {

	@Before
	public void demo() {
		login("demo", "123456");
		host.waitFor("暂不更新");
		host.tap("暂不更新");
	}

	/** 从团购页下一份订单，pay 时用余额付清，再回到"我的" */
	private void order(String deal, String num, boolean pay) {
		host.tap("main_rl_buy");
		host.waitFor(deal);
		host.tap(deal);
		host.tap("立即抢购");
		host.type("deal_number", num);
		host.tap("deal_submit");
		host.waitFor("账户余额:\n¥");
		if (pay) {
			host.tap("更多支付方式");
			host.tap("pay_usebanlace");
			host.tap("pay_submit");
			host.waitFor("支付成功");
		}
		// Paying leaves an extra screen on the stack, so the number of backs varies; at most four
		// are taken, stopping as soon as MainActivity is on top.
		for (int i = 0; i < 4 && !(host.top() instanceof MainActivity); i++) {
			host.back();
		}
		host.tap("main_rl_personal");
	}

	@Test
	public void ordersListByStateAndAnUnpaidOneIsPaidOrDeleted() {
		order("日式美甲任选一款", "2", true);
		order("面部深层清洁护理", "1", false);
		host.tap("已付款订单");
		String paid = host.waitFor("日式美甲任选一款");
		// Only the paid order is listed: two at 68 each, 136.
		assertTrue(paid, paid.contains("¥136") && !paid.contains("面部深层清洁护理"));
		host.back();
		host.tap("未付款订单");
		host.waitFor("面部深层清洁护理");
		host.tap("支付");
		assertEquals(Pay.class, host.top().getClass());
		host.waitFor("面部深层清洁护理*1");
		host.back();
		// A long press offers delete; afterwards the unpaid list is empty.
		host.hold("面部深层清洁护理");
		host.tap("删除");
		host.waitFor("删除成功");
		host.back();
		host.tap("未付款订单");
		host.waitFor("没有此类订单~");
	}

	@Test
	public void belowApi19TwoUnpaidOrdersAreDeletedOneAfterTheOther() {
		order("日式美甲任选一款", "1", false);
		order("面部深层清洁护理", "1", false);
		host.tap("未付款订单");
		host.waitFor("日式美甲任选一款");
		// a device below API 19 (KITKAT), whose JSONArray has no remove
		int sdk = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
		try {
			host.hold("面部深层清洁护理");
			host.tap("删除");
			host.waitFor("删除成功");
			// The first delete's toast is read off, so the second waitFor needs a new one.
			host.readToasts();
			host.hold("日式美甲任选一款");
			host.tap("删除");
			host.waitFor("删除成功");
		} finally {
			// Restores the real SDK level even if a step above fails.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		host.back();
		host.tap("未付款订单");
		host.waitFor("没有此类订单~");
	}

	@Test
	public void couponAndVoucherTabsListTheUsers() {
		host.tap("我的品质券");
		host.waitFor("您还没有品质券~");
		host.back();
		host.tap("我的代金券");
		host.waitFor("您还没有代金券~");
		host.back();
		order("日式美甲任选一款", "1", true);
		order("面部深层清洁护理", "1", false);
		host.tap("我的品质券");
		String coupons = host.waitFor("未使用");
		assertTrue(coupons, coupons.contains("日式美甲任选一款") && !coupons.contains("面部深层清洁护理"));
		host.back();
		host.tap("未付款订单");
		host.tap("支付");
		host.tap("pay_card");
		// Binding this card adds a voucher, which the list then shows with its value of 50.
		host.type("card_edit", "8800000000000002");
		host.tap("card_btn");
		host.waitFor("支付订单");
		host.back();
		host.back();
		host.tap("我的代金券");
		String cards = host.waitFor("8800000000000002");
		assertTrue(cards, cards.contains("50"));
	}

	@Test
	public void collectedDealsAreListedAndALongPressCancelsOne() {
		host.tap("main_rl_buy");
		host.waitFor("面部深层清洁护理");
		host.tap("面部深层清洁护理");
		host.tap("detail_collect");
		host.waitFor("收藏成功");
		host.back();
		host.tap("main_rl_personal");
		host.tap("我的收藏");
		host.waitFor("面部深层清洁护理");
		host.hold("面部深层清洁护理");
		host.tap("确定");
		assertFalse(host.screen().contains("面部深层清洁护理"));
		host.back();
		host.tap("我的收藏");
		host.waitFor("您还没有收藏商品~");
	}

	@Test
	public void detailShowsCouponsAndARefundToTheBalanceShowsOnOrderAndBalance() {
		order("日式美甲任选一款", "2", true);
		order("面部深层清洁护理", "1", false);
		host.tap("已付款订单");
		host.tap("日式美甲任选一款");
		assertEquals(OrderDetail.class, host.top().getClass());
		String detail = host.waitFor("申请退款");
		// Two coupons were bought, so "未使用" appears twice and splitting on it gives three parts.
		assertEquals(detail, 2, detail.split("未使用").length - 1);
		assertTrue(detail, detail.contains("已付款") && detail.contains("136"));
		host.tap("申请退款");
		host.waitFor("选择要退款的券");
		host.tap("cb");
		// One coupon of the two is refunded: 136 / 2 = 68.
		host.waitFor("退款金额\n68.0元");
		host.tap("预约不上");
		host.tap("确认退款");
		host.waitFor("退款成功，68元已退回账户余额");
		assertEquals(MyOrder.class, host.top().getClass());
		host.tap("日式美甲任选一款");
		detail = host.waitFor("已退款\n券号");
		// The order stays paid and refundable while one coupon is still unused.
		assertTrue(detail, detail.contains("订单状态:\n已付款") && detail.contains("申请退款"));
		assertEquals(detail, 1, detail.split("未使用").length - 1);
		host.back();
		host.back();
		host.tap("未付款订单");
		host.tap("支付");
		// The balance went 500 − 136 + 68 = 432.
		host.waitFor("账户余额:\n¥432");
	}

	@Test
	public void refundNeedsAReasonAndACouponAndTheOriginalWayLeavesItRefunding() {
		order("日式美甲任选一款", "1", true);
		host.tap("已付款订单");
		host.tap("日式美甲任选一款");
		host.tap("申请退款");
		// Confirming checks for a reason first, then for a chosen coupon.
		host.tap("确认退款");
		host.waitFor("请选择退款原因");
		host.tap("其他原因");
		host.tap("确认退款");
		host.waitFor("请选择要退款的项目");
		host.tap("cb");
		host.tap("原路退回");
		host.tap("确认退款");
		// Refunding the original way leaves the order refunding instead of returning money to the
		// balance.
		host.waitFor("退款申请已提交，68元将原路退回");
		host.tap("日式美甲任选一款");
		host.waitFor("订单状态:\n退款中");
	}

	@Test
	public void aReviewLeavesTheListAndShowsOnTheDealsRating() {
		order("日式美甲任选一款", "1", true);
		host.tap("待评价订单");
		host.waitFor("日式美甲任选一款");
		host.tap("评价");
		// Two scores, 4 and 5, whose mean of 4.5 shows on the deal's rating screen.
		host.type("evaluate_item_rb", "4,5");
		host.type("evaluate_et", "做得很细致");
		host.tap("提交");
		String list = host.waitFor("您还没有订单~");
		assertFalse(list, list.contains("日式美甲任选一款"));
		host.back();
		host.tap("main_rl_buy");
		host.waitFor("日式美甲任选一款");
		host.tap("日式美甲任选一款");
		host.tap("查看全部1条评价");
		assertEquals(Rating.class, host.top().getClass());
		String rating = host.waitFor("做得很细致");
		assertTrue(rating, rating.contains("4.5") && rating.contains("演示用户"));
	}

	@Test
	public void anUnratedReviewIsRefusedAndTheScreenStays() {
		order("日式美甲任选一款", "1", true);
		host.tap("已付款订单");
		host.tap("评价");
		// Submitting without scores keeps Evaluate open.
		host.tap("提交");
		host.waitFor("请为每一项评分");
		assertEquals(Evaluate.class, host.top().getClass());
	}
}
