/*
 * Drives the around tab and its map through AppHost, steering the reported position with three
 * system properties. It covers nearest-first listing, refresh, failed and late fixes, the
 * catalogue, sort, price and distance filters, paging in another city, network errors and map
 * markers.
 */
package com.belmerex.module.around.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;

import com.amap.api.location.AMapLocation;
import com.belmerex.AppTest;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.module.purchase.activity.Detail;
import com.belmerex.server.ShopServer;
import com.zhijing.belmerex.R;

/** The around tab and the map, from the location stand-in's point (Beijing unless moved). */
public class AroundTest extends AppTest {

	/**
	 * Property keys in the order of moveTo's arguments: latitude, longitude, city.
	 */
	private static final String[] LOCATION = {"belmerex.lat", "belmerex.lng", "belmerex.city"};

	/** Moves the location stand-in's point; moveBack puts it back after the test. */
	private void moveTo(String lat, String lng, String city) {
		System.setProperty(LOCATION[0], lat);
		System.setProperty(LOCATION[1], lng);
		System.setProperty(LOCATION[2], city);
	}

	@After
	public void moveBack() {
		// System properties are process-wide, so each one is cleared after every test to keep a
		// moved point out of the next test.
		for (String key : LOCATION) {
			System.clearProperty(key);
		}
	}

	@Test
	public void aroundShowsTheNearestDealFirstAndOpensIt() {
		host.tap("main_rl_around");
		// Waiting for the distance label waits for the list to load around the default point.
		String screen = host.waitFor("1.2km");
		assertTrue(screen, screen.contains("北京") && screen.contains("面部深层清洁护理"));
		host.tap("面部深层清洁护理");
		assertEquals(Detail.class, host.top().getClass());
	}

	@Test
	public void refreshLocatesAgainAndReloadsTheList() {
		host.tap("main_rl_around");
		host.waitFor("1.2km");
		// A point closer to another branch changes both the first row and its distance after the
		// refresh.
		moveTo("39.934", "116.4551", "北京");
		host.tap("around_tv_refresh");
		String screen = host.waitFor("334m");
		assertTrue(screen, screen.contains("婚纱摄影全家福套餐") && screen.contains("刷新位置成功"));
	}

	@Test
	public void withoutALocationTheAroundTabAndTheMapStayAtTheSavedPoint() {
		host.tap("main_rl_around");
		host.waitFor("1.2km");
		FragmentManager fm = ((FragmentActivity) host.top()).getSupportFragmentManager();
		((AroundFragment) fm.findFragmentById(R.id.main)).onLocationChanged((AMapLocation) null);
		host.settle();
		String screen = host.screen();
		assertTrue(screen, screen.contains("北京") && screen.contains("面部深层清洁护理"));
		host.tap("around_map");
		host.waitFor("发艺坊(西单店)");
		((MapAll) host.top()).onLocationChanged((AMapLocation) null);
		host.waitFor("发艺坊(西单店)");
	}

	@Test
	public void theAroundTabLeftBeforeItsFixTakesNoLateLocation() {
		// The tab is opened and its fragment removed before settle, so a fix that arrives
		// afterwards meets a removed fragment and must not save a "lat" key.
		host.find("main_rl_around").performClick();
		FragmentManager fm = ((FragmentActivity) host.top()).getSupportFragmentManager();
		fm.executePendingTransactions();
		fm.beginTransaction().remove(fm.findFragmentById(R.id.main)).commit();
		fm.executePendingTransactions();
		host.settle();
		assertFalse(host.top().getSharedPreferences("pz_sp", Context.MODE_PRIVATE).contains("lat"));
	}

	@Test
	public void categoryAndChildCategoryNarrowTheList() {
		host.tap("main_rl_around");
		host.waitFor("1.2km");
		host.tap("全部团购");
		host.tap("美容");
		host.tap("美甲");
		String screen = host.waitFor("日式美甲任选一款");
		assertFalse(screen, screen.contains("面部深层清洁护理"));
		// the child list's first row takes the whole parent catalogue
		host.tap("美甲");
		host.tap("全部");
		screen = host.waitFor("面部深层清洁护理");
		assertTrue(screen, screen.contains("美容"));
	}

	@Test
	public void theWholeCatalogueRowShowsNoArrowAfterTheListIsScrolledAndBack() {
		host.tap("main_rl_around");
		host.waitFor("1.2km");
		host.tap("全部团购");
		host.waitFor("全部分类");
		ListView list = (ListView) host.find("cata_list");
		// every catalogue but the whole one has child catalogues, and so an arrow
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight());
		}
		for (int i = 0; i < 10 && list.getFirstVisiblePosition() > 0; i++) {
			list.scrollListBy(-list.getHeight());
		}
		host.settle();
		View all = (View) host.find("全部分类").getParent();
		assertNull(((ImageView) all.findViewById(R.id.cata_next)).getDrawable());
	}

	@Test
	public void sortPriceAndDistanceNarrowTheList() {
		host.tap("main_rl_around");
		host.waitFor("1.2km");
		host.tap("离我最近");
		host.tap("价格最低");
		host.waitFor("每日坚果礼盒");
		host.tap("价格不限");
		host.tap("200-500元");
		host.waitFor("烫染护理套餐");
		// the nearest branch is 1.2 km away
		host.tap("距离");
		// A 1 km radius leaves nothing to show. The next pick widens it to 3 km, which takes in
		// the 2.0 km branch.
		host.tap("1千米");
		host.waitFor("附近暂无团购");
		host.tap("1千米");
		host.tap("3千米");
		String screen = host.waitFor("烫染护理套餐");
		assertTrue(screen, screen.contains("2.0km") && !screen.contains("附近暂无团购"));
	}

	@Test
	public void inAnotherCityTheListSwitchesSaysSoAndPagesToItsEnd() throws Exception {
		moveTo("31.2304", "121.4737", "上海");
		host.tap("main_rl_around");
		host.waitFor("当前城市：上海");
		String screen = host.waitFor("彩妆入门课程");
		assertTrue(screen, screen.contains("1.8km") && !screen.contains("丽颜美容会所"));
		// The Shanghai coordinates switch the current city id to 21.
		assertEquals(21, BelmeRexApplication.currentCityId);
		ListView list = (ListView) host.find("around_listview");
		// ten deals and the footer, no rows from the request made before the city was known
		assertEquals(11, list.getCount());
		host.scrollToEnd("around_listview");
		host.waitFor("化妆刷套装");
		// Eleven deals plus the footer: the second page added one deal.
		assertEquals(12, list.getCount());
		host.scrollToEnd("around_listview");
		// At the end, another scroll adds no rows and leaves no loading text.
		assertEquals(12, list.getCount());
		assertFalse(host.screen().contains("正在加载…"));
	}

	@Test
	public void withTheNetworkDownTheErrorViewShowsAndATapRetries() {
		// The static flag is turned back on before the retry tap, so that the retry succeeds.
		AppConfig.networkAvailable = false;
		host.tap("main_rl_around");
		host.waitFor("网络不给力,点击重试");
		AppConfig.networkAvailable = true;
		host.tap("网络不给力,点击重试");
		host.waitFor("1.2km");
	}

	@Test
	public void theMapShowsNearbyBranchesWhoseInfoWindowOpensADeal() {
		host.tap("main_rl_around");
		host.tap("around_map");
		host.waitFor("发艺坊(西单店)");
		// Tapping a marker shows its info window with the price; tapping the deal there opens
		// Detail.
		host.tap("丽颜美容(王府井店)");
		host.waitFor("¥68");
		host.tap("日式美甲任选一款");
		assertEquals(Detail.class, host.top().getClass());
	}

	@Test
	public void theMapOfACatalogueReloadsForAnotherCatalogue() {
		// Starts from a catalogue on the buy tab, whose map shows only that catalogue's branches.
		host.tap("美发");
		host.tap("buy_catalog_map");
		String screen = host.waitFor("发艺坊(西单店)");
		assertFalse(screen, screen.contains("丽颜美容(王府井店)"));
		host.tap("map_classify");
		host.tap("美容");
		host.tap("美甲");
		screen = host.waitFor("丽颜美容(王府井店)");
		assertFalse(screen, screen.contains("发艺坊(西单店)"));
		assertTrue(screen, screen.contains("美甲"));
	}

	@Test
	public void theMapShowsTheCatalogueErrorsMessage() {
		host.tap("main_rl_around");
		// Stopping the server before the map opens makes its catalogue request fail, and the
		// failure must surface as a toast.
		ShopServer.stop();
		host.tap("around_map");
		host.waitFor("(toast) 网络异常，请稍后再试");
	}
}
