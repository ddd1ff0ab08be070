/*
 * Tests the deal detail screen, which open(title) reaches by tapping a home-list title and waiting
 * for the bought-count text. The tests cover server-held content and the countdown, related deals,
 * and buy buttons that route to Deal or ExpDeal by deal type. They also cover the login prompt
 * shown when userName is empty, the floating buy bar, collecting, ratings, the photo gallery, the
 * graphic-details web page, branches, sharing, and the shop page. Intents leaving the app are
 * collected in host.outside, and last() reads the newest one. loginAndGoHome logs in first for
 * tests that need an account.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;

import com.belmerex.AppTest;
import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;
import com.belmerex.module.personal.activity.Login;
import com.zhijing.belmerex.R;

/** The deal detail, opened from the home list, and the screens it opens. */
public class DetailTest extends AppTest {

	private String open(String title) {
		host.tap(title);
		// Returns the whole screen dump, so callers can check for any text in it.
		return host.waitFor("人已购买");
	}

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	private void loginAndGoHome() {
		login("13800000000", "123456");
		// Waits for the account's display name before switching to the buy tab.
		host.waitFor("演示用户");
		host.tap("main_rl_buy");
	}

	@Test
	public void theDealShowsWhatTheServerHoldsAndCountsDown() throws InterruptedException {
		String screen = open("面部深层清洁护理");
		for (String t : new String[] { "丽颜美容会所", "¥298", "356人已购买", "2人评价", "丽颜美容(王府井店)", "1.2km",
				"套餐内容  :  深层清洁", "有效期 :  ● 购买后60天内有效", "热门推荐", "168元", "本店其他团购", "68.0元", "查看全部2条评价",
				"效果不错，就是要提前预约。" }) {
			// The message carries the full screen, so a failure shows what was drawn instead.
			assertTrue(t + "\n" + screen, screen.contains(t));
		}
		assertEquals("98", text("detail_teamprice"));
		// A delta of 0 requires exactly 4.5.
		assertEquals(4.5f, ((RatingBar) host.find("detail_rb_score")).getRating(), 0f);
		// Either a reading with 59 days left or the full 60 days with zero time passes, so the
		// check holds before and after the first second ticks.
		assertTrue(text("detail_endtime"), text("detail_endtime").matches("剩余(59天.*|60天0时0分0秒)"));
		assertCountsDown();
		// The countdown must still run after leaving for Rating and coming back.
		host.tap("detail_rl_score");
		host.back();
		assertCountsDown();
	}

	/** The time left goes on down; it is reckoned from the wall clock, redrawn each second. */
	private void assertCountsDown() throws InterruptedException {
		String left = text("detail_endtime");
		// The real sleep moves the wall clock and passTime runs the scheduled redraw. Without
		// both, the text could be unchanged.
		Thread.sleep(1100);
		host.passTime(1000);
		assertNotEquals(left, text("detail_endtime"));
	}

	@Test
	public void likedAndOtherDealsOpenInPlaceOfThisOne() {
		open("面部深层清洁护理");
		host.tap("168元");
		// The liked deal opens as its own detail.
		assertTrue(host.waitFor("120人已购买").contains("日式美甲任选一款"));
		host.back();
		// Back goes straight home, so the first detail was replaced rather than stacked.
		assertEquals(MainActivity.class, host.top().getClass());
		open("面部深层清洁护理");
		host.tap("68.0元");
		host.waitFor("120人已购买");
	}

	@Test
	public void buyButtonsOpenDealOrExpDealByTheDealsType() {
		loginAndGoHome();
		open("面部深层清洁护理");
		host.tap("detail_buy");
		assertEquals(Deal.class, host.top().getClass());
		host.back();
		host.tap("detail_fix_buy");
		assertEquals(Deal.class, host.top().getClass());
		host.back();
		// Two backs: from Deal to the detail, then home.
		host.back();
		open("无线蓝牙耳机");
		host.tap("detail_fix_buy");
		assertEquals(ExpDeal.class, host.top().getClass());
		host.waitFor("黑色");
	}

	@Test
	public void theFloatingBuyBarStaysInSightWhileScrolling() {
		open("面部深层清洁护理");
		View bar = host.find("detail_rl_fixation");
		// Before scrolling, the bar sits at detail_rl's top.
		assertEquals(host.find("detail_rl").getTop(), bar.getTop());
		host.find("detail_scrollview").scrollTo(0, 900);
		host.settle();
		int y = host.find("detail_scrollview").getScrollY();
		// The scroll must pass detail_rl's top; otherwise the pinning below is never exercised.
		assertTrue("" + y, y > host.find("detail_rl").getTop());
		// Once scrolled past, the bar's top follows the scroll offset, so it stays at the visible
		// top.
		assertEquals(y, bar.getTop());
	}

	@Test
	public void withoutLoginBuyAsksToLogInAndThenOpensTheOrderWithTheDealsChoices() {
		open("无线蓝牙耳机");
		host.tap("detail_buy");
		host.waitFor("请先登录或注册");
		host.tap("登录");
		assertEquals(Login.class, host.top().getClass());
		host.type("login_username", "13800000000");
		host.type("login_passowrd", "123456");
		host.tap("login_login");
		// After logging in, ExpDeal opens directly, carrying the deal's colour choices.
		assertEquals(ExpDeal.class, host.top().getClass());
		assertTrue(host.waitFor("白色").contains("黑色"));
	}

	@Test
	public void anEmptyUserNameMadeAtRunTimeStillAsksToLogIn() {
		open("无线蓝牙耳机");
		// logged out, the name read back at run time rather than written as a literal
		BelmeRexApplication.userName = new String("");
		host.tap("detail_buy");
		host.waitFor("请先登录或注册");
		// The prompt is shown over Detail and no order screen opens.
		assertEquals(Detail.class, host.top().getClass());
		host.back();
		// the graphic details' buy button asks the same
		host.tap("detail_send");
		host.tap("graphicdetails_fix_buy");
		host.waitFor("请先登录或注册");
		assertEquals(GraphicDetailsActivity.class, host.top().getClass());
	}

	@Test
	public void collectingAndUncollectingSwitchTheIcon() {
		loginAndGoHome();
		open("面部深层清洁护理");
		host.tap("detail_collect");
		host.waitFor("收藏成功！");
		// Once collected, the collect icon hides and detail_delectcollect is the one tapped next.
		assertEquals(View.GONE, host.top().findViewById(R.id.detail_collect).getVisibility());
		host.tap("detail_delectcollect");
		host.waitFor("取消收藏成功！");
		assertEquals(View.VISIBLE, host.find("detail_collect").getVisibility());
	}

	@Test
	public void collectingWithoutLoginSendsNothingAndKeepsTheIcon() {
		open("面部深层清洁护理");
		host.tap("detail_collect");
		host.passTime(1000);
		// After a second, no toast of any kind has appeared.
		assertTrue(host.screen(), !host.screen().contains("(toast)"));
		assertEquals(View.VISIBLE, host.find("detail_collect").getVisibility());
	}

	@Test
	public void ratingsShowTheTotalScoreCountAndFeedbacks() {
		open("面部深层清洁护理");
		host.tap("detail_rl_score");
		assertEquals(Rating.class, host.top().getClass());
		host.waitFor("环境很好，技师手法专业。");
		assertEquals("4.5", text("rating_sore"));
		assertEquals("2", text("rating_num"));
		assertEquals(4.5f, ((RatingBar) host.find("rating_bar")).getRating(), 0f);
	}

	@Test
	public void aDealWithoutFeedbacksHidesItsStarsAndRatingSaysSo() {
		String screen = open("日式美甲任选一款");
		// A deal with no feedbacks shows no review-count label.
		assertTrue(screen, !screen.contains("人评价"));
		host.tap("查看全部0条评价");
		host.waitFor("暂无评价");
	}

	@Test
	public void photosShowTheDealsPicturesAndCloseOnTap() {
		open("面部深层清洁护理");
		host.tap("detail_main_image");
		assertEquals(DetailPhotos.class, host.top().getClass());
		host.waitFor("1/2");
		Gallery g = (Gallery) host.find("gallery");
		assertEquals(2, g.getCount());
		// Clicking any image finishes DetailPhotos and returns to Detail.
		g.performItemClick(g.getChildAt(0), 0, 0);
		host.settle();
		assertEquals(Detail.class, host.top().getClass());
	}

	@Test
	public void thePhotoCounterFollowsTheImageSwipedTo() {
		open("面部深层清洁护理");
		host.tap("detail_main_image");
		host.waitFor("1/2");
		Gallery g = (Gallery) host.find("gallery");
		// a finger drags the second image in, then the first one back
		g.onScroll(null, null, g.getWidth(), 0);
		host.settle();
		assertEquals(1, g.getSelectedItemPosition());
		host.waitFor("2/2");
		g.onScroll(null, null, -g.getWidth(), 0);
		host.settle();
		assertEquals(0, g.getSelectedItemPosition());
		host.waitFor("1/2");
	}

	@Test
	public void graphicDetailsLoadTheDealsPageAndBuyFromIt() {
		loginAndGoHome();
		open("无线蓝牙耳机");
		host.tap("detail_send");
		assertEquals(GraphicDetailsActivity.class, host.top().getClass());
		WebView page = (WebView) host.find("graphicdetails_body");
		// shadowOf reports the URL handed to the WebView, so the page address is checked without
		// loading it.
		assertEquals("http://wap.grouphub.example/deal/appdetails/6", shadowOf(page).getLastLoadedUrl());
		host.waitFor("¥299");
		host.tap("graphicdetails_fix_buy");
		assertEquals(ExpDeal.class, host.top().getClass());
	}

	@Test
	public void allBranchesShowTheirDistancesFromHere() {
		open("面部深层清洁护理");
		host.tap("detail_morebranch");
		String screen = host.waitFor("共2家分店");
		// The 王府井 branch is listed before the 国贸 branch.
		assertTrue(screen, screen.indexOf("丽颜美容(王府井店)") < screen.indexOf("丽颜美容(国贸店)"));
		assertTrue(screen, screen.contains("1.2km") && screen.contains("5.4km"));
	}

	@Test
	public void theShopPageDialsAndOpensTheMapOutsideTheApp() {
		open("面部深层清洁护理");
		host.tap("detail_branchphone");
		// host.outside records the dial intent instead of starting it.
		assertEquals("tel:010-65120001", last().getDataString());
		host.tap("detail_branch");
		assertTrue(host.waitFor("东城区王府井大街88号").contains("丽颜美容(王府井店)"));
		host.tap("shop_route");
		// A geo URI with coordinates and the address as query. startsWith allows characters after
		// the address.
		assertTrue(last().getDataString(), last().getDataString().startsWith("geo:39.9135,116.4108?q=东城区王府井大街88号"));
		host.tap("shop_phone");
		host.tap("010-65120001");
		assertEquals(Intent.ACTION_DIAL, last().getAction());
		// Exactly three outside intents: branch phone, route and shop dial.
		assertEquals(3, host.outside.size());
	}

	@Test
	public void shareBuildsTheDealsContentAndSendsNothing() {
		open("面部深层清洁护理");
		host.tap("detail_share");
		// Sharing shows the built title and link and leaves Detail on top.
		host.waitFor("面部深层清洁护理 http://wap.shop.example/deal/appdetails/1");
		assertEquals(Detail.class, host.top().getClass());
	}

	private Intent last() {
		// Throws IndexOutOfBoundsException if no intent has been recorded.
		return host.outside.get(host.outside.size() - 1);
	}
}
