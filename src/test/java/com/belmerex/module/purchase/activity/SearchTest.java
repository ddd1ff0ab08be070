/*
 * Tests search from the buy tab. Hot keywords and typed keywords both open SearchResult, whose
 * deal and shop tabs show the server's results. The tests also cover the shop tab when ShopServer
 * stops, recreating SearchResult, and refusing a whitespace keyword. With no results, ten
 * recommended deals show first and scrolling loads a last page of one.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.belmerex.AppTest;
import com.belmerex.server.ShopServer;
import com.zhijing.belmerex.R;

/** Search from the buy tab's action bar: hot keywords, typed keywords, deals and shops. */
public class SearchTest extends AppTest {

	private void search(String keyword) {
		host.type("search_edt", keyword);
		host.tap("search_btn");
	}

	@Test
	public void hotAndTypedKeywordsShowTheServersDealsAndShops() {
		host.tap("actionbar_ib_search");
		host.waitFor("一日游");
		host.tap("体检");
		assertEquals(SearchResult.class, host.top().getClass());
		host.waitFor("全面体检套餐");
		host.back();
		search("丽颜");
		String screen = host.waitFor("日式美甲任选一款");
		// The deal tab shows matching deals and no shops.
		assertTrue(screen, screen.contains("面部深层清洁护理") && !screen.contains("丽颜美容(国贸店)"));
		host.tap("search_resulp_teamtxt");
		host.tap("search_resulp_shoptxt");
		screen = host.waitFor("丽颜美容(国贸店)");
		// After switching tabs, shops show and deals do not.
		assertTrue(screen, screen.contains("东城区王府井大街88号") && !screen.contains("日式美甲任选一款"));
		host.tap("丽颜美容(国贸店)");
		assertTrue(host.waitFor("朝阳区建国门外大街1号").contains("查看路线"));
	}

	@Test
	public void withTheServerGoneTheShopTabStopsLoading() {
		host.tap("actionbar_ib_search");
		host.tap("体检");
		host.waitFor("全面体检套餐");
		ShopServer.stop();
		host.tap("search_resulp_shoptxt");
		// Polls for up to 20 settles for the loading text to go away.
		for (int i = 0; i < 20 && host.screen().contains("正在加载..."); i++) {
			host.settle();
		}
		assertFalse(host.screen(), host.screen().contains("正在加载..."));
	}

	@Test
	public void aRecreatedResultHoldsOneDealList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResult.class).putExtra("keyword", "体检");
		// setup takes the activity through create, start and resume, so it is visible before
		// recreating.
		ActivityController<SearchResult> result = Robolectric.buildActivity(SearchResult.class, intent).setup();
		// as after a rotation
		result.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// A second fragment added on recreate would make this count 2.
		assertEquals(1, ((ViewGroup) result.get().findViewById(R.id.search_result_frame)).getChildCount());
		result.pause().stop().destroy();
	}

	@Test
	public void anEmptyKeywordIsRefused() {
		host.tap("actionbar_ib_search");
		// A keyword of spaces only counts as empty and keeps Search on top.
		search("   ");
		host.waitFor("(toast) 请输入要搜索的关键字");
		assertEquals(Search.class, host.top().getClass());
	}

	@Test
	public void withoutResultsItRecommendsDealsPagedToAShortPage() throws Exception {
		host.tap("actionbar_ib_search");
		search("不存在的");
		host.waitFor("没有找到相关团购");
		FragmentTeam deals = (FragmentTeam) ((SearchResult) host.top()).teamFragment;
		host.waitFor("婚纱摄影全家福套餐");
		// The first page holds 10 deals.
		assertEquals(10, deals.adapter.getCount());
		host.scrollToEnd("fragment_team_listview");
		String screen = host.waitFor("雁栖湖骑行一日游");
		// Scrolling to the end adds a single deal, and the loading footer then goes away.
		assertEquals(11, deals.adapter.getCount());
		assertFalse(screen, screen.contains("正在加载…"));
	}
}
