/*
 * Tests the buy tab's home list and the catalogue screens it opens, starting on the home page of
 * the current city. Taps go by visible text or by id. Intent extras such as teamId and cataId are
 * read from the started screen to check which deal or catalogue was asked for. BuyCatalog's
 * teamItemAdapter count measures each filter (child catalogue, district, subway station, price,
 * sort) and the paging. Two tests cut the connection, one through AppConfig.networkAvailable and
 * one by stopping ShopServer, to reach the error views.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.belmerex.AppTest;
import com.belmerex.config.AppConfig;
import com.belmerex.module.around.activity.MapAll;
import com.belmerex.server.ShopServer;
import com.zhijing.belmerex.R;

/** The buy tab's home list, its catalogue shortcuts, all catalogues and BuyCatalog. */
public class BuyTabTest extends AppTest {

	@Test
	public void homeListsTheCitysDealsAndARowOpensItsDetail() {
		String screen = host.waitFor("全面体检套餐");
		assertTrue(screen, screen.contains("¥399") && screen.contains("雁栖湖骑行一日游"));
		// Deals of another city, such as the one listed after switching to 上海, are not shown.
		assertFalse(screen, screen.contains("彩妆入门课程"));
		View row = host.find("全面体检套餐");
		// Walks up from the title's view to the row that holds the image.
		while (row.findViewById(R.id.item_image) == null) {
			row = (View) row.getParent();
		}
		// Waits at most 50 × 100 ms = 5 s for the image to load before asserting that it did.
		for (int k = 0; k < 50 && ((ImageView) row.findViewById(R.id.item_image)).getDrawable() == null; k++) {
			host.passTime(100);
		}
		assertNotNull(((ImageView) row.findViewById(R.id.item_image)).getDrawable());
		host.tap("全面体检套餐");
		assertEquals(Detail.class, host.top().getClass());
		assertEquals(5, host.top().getIntent().getIntExtra("teamId", 0));
		host.waitFor("康宁体检(东直门店)");
	}

	@Test
	public void withTheNetworkDownHomeShowsTheErrorViewAndATapReloads() {
		host.tap("actionbar_rl_location");
		host.waitFor("热门城市");
		// the network drops while a city is chosen: the new home page shows its error view
		AppConfig.networkAvailable = false;
		host.tap("上海");
		host.tap("网络不给力,点击重试");
		host.waitFor("请开启您的网络连接");
		AppConfig.networkAvailable = true;
		host.tap("网络不给力,点击重试");
		host.waitFor("彩妆入门课程");
	}

	@Test
	public void shortcutsAndAllCataloguesOpenBuyCatalog() {
		host.tap("摄影");
		assertEquals(BuyCatalog.class, host.top().getClass());
		// The shortcut passes its catalogue id; 查看更多 passes 0, and that list shows 全部分类.
		assertEquals(3, host.top().getIntent().getIntExtra("cataId", -1));
		host.waitFor("婚纱摄影全家福套餐");
		host.back();
		host.tap("查看更多");
		assertEquals(0, host.top().getIntent().getIntExtra("cataId", -1));
		host.waitFor("全部分类");
		host.back();
		host.tap("更多分类");
		assertEquals(AllCatalog_.class, host.top().getClass());
		host.waitFor("周边游");
		// children sit in rows of three, below their parent's own row
		assertSame(host.find("彩妆").getParent(), host.find("护肤").getParent());
		assertNotSame(host.find("美妆").getParent(), host.find("彩妆").getParent());
		host.tap("烫染");
		// A child tile opens BuyCatalog with its own id, here 6601.
		assertEquals(6601, host.top().getIntent().getIntExtra("cataId", -1));
		host.waitFor("烫染护理套餐");
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void allCatalogueTilesTakeAThirdOfADenseScreenAtMost() {
		host.tap("更多分类");
		host.waitFor("周边游");
		// On an xhdpi screen each tile must be wider than 0 and no wider than a third of the
		// screen.
		int third = host.top().getResources().getDisplayMetrics().widthPixels / 3;
		int tile = host.find("彩妆").getWidth();
		assertTrue(tile + " > " + third, tile > 0 && tile <= third);
	}

	@Test
	public void buyCatalogNarrowsToAChildCatalogueAndOpensItsMap() {
		host.tap("美容");
		host.waitFor("日式美甲任选一款");
		BuyCatalog catalog = (BuyCatalog) host.top();
		// 美容 lists two deals; narrowing to its child 美甲 leaves one.
		assertEquals(2, catalog.teamItemAdapter.getCount());
		host.tap("popup_around_cata1");
		host.waitFor("全部分类");
		host.tap("美容");
		host.waitFor("面部护理");
		host.tap("美甲");
		host.waitFor("日式美甲任选一款");
		assertEquals(1, catalog.teamItemAdapter.getCount());
		// The click is made directly and the started intent is read from the shadow; note the
		// extra keys are cataid and cataName.
		host.find("buy_catalog_map").performClick();
		Intent map = shadowOf(catalog).getNextStartedActivity();
		assertEquals(MapAll.class.getName(), map.getComponent().getClassName());
		assertEquals(402, map.getIntExtra("cataid", 0));
		assertEquals("美甲", map.getStringExtra("cataName"));
	}

	@Test
	public void buyCatalogFiltersByPlaceAndPriceAndSorts() {
		host.tap("全部团购");
		host.waitFor("婚纱摄影全家福套餐");
		BuyCatalog catalog = (BuyCatalog) host.top();
		host.tap("popup_around_cata2");
		host.waitFor("东城区");
		host.tap("东城区");
		host.waitFor("王府井");
		host.tap("东直门");
		host.waitFor("全面体检套餐");
		// Filters add up: 东直门 leaves one deal, station 国贸 two, and under 50 none until the place
		// goes back to 全城.
		assertEquals(1, catalog.teamItemAdapter.getCount());
		host.tap("popup_around_cata2");
		host.tap("region_tv_subway");
		host.waitFor("10号线");
		host.tap("10号线");
		host.waitFor("团结湖");
		host.tap("国贸");
		host.waitFor("面部深层清洁护理");
		assertEquals(2, catalog.teamItemAdapter.getCount());
		host.tap("popup_around_cata4");
		host.tap("50元以下");
		host.waitFor("暂无团购");
		host.tap("popup_around_cata2");
		host.tap("全城");
		host.waitFor("每日坚果礼盒");
		assertEquals(1, catalog.teamItemAdapter.getCount());
		host.tap("popup_around_cata4");
		host.tap("价格不限");
		host.waitFor("婚纱摄影全家福套餐");
		host.tap("popup_around_cata3");
		host.tap("价格最低");
		String screen = host.waitFor("日式美甲任选一款");
		assertTrue(screen, screen.indexOf("每日坚果礼盒") < screen.indexOf("日式美甲任选一款"));
		// Sorting by price puts the cheaper deal first and keeps one page of 10.
		assertEquals(10, catalog.teamItemAdapter.getCount());
	}

	@Test
	public void buyCatalogLoadsTheNextPageUntilAShortPage() throws Exception {
		host.tap("全部团购");
		host.waitFor("婚纱摄影全家福套餐");
		BuyCatalog catalog = (BuyCatalog) host.top();
		// The first page holds 10 deals. Scrolling to the end loads one more, and a page shorter
		// than 10 ends loading, so a second scroll adds nothing.
		assertEquals(10, catalog.teamItemAdapter.getCount());
		host.scrollToEnd("team_list");
		String screen = host.waitFor("雁栖湖骑行一日游");
		assertEquals(11, catalog.teamItemAdapter.getCount());
		assertFalse(screen, screen.contains("正在加载…"));
		host.scrollToEnd("team_list");
		assertEquals(11, catalog.teamItemAdapter.getCount());
	}

	@Test
	public void allCataloguesShowsAnErrorReplyAsAToast() {
		// With the server stopped, the catalogue request fails and its error appears as a toast.
		ShopServer.stop();
		host.tap("更多分类");
		host.waitFor("(toast) 网络异常，请稍后再试");
	}
}
