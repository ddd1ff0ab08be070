/*
 * Tests the city picker (CityList), reached through AppTest's host by tapping the action bar's
 * location control. They pick cities from the lettered list, the hot row, the recent list and the
 * located-city button, then check that the home screen reloads for the city picked. Recent cities
 * are stored under the "latelyCity" preference, so tests seed or empty that list before the screen
 * opens. Location is driven three ways: by calling onLocationChanged with null, by stepping a
 * second CityList through its lifecycle, and by setting belmerex.lat, belmerex.lng and
 * belmerex.city system properties, which are cleared in finally.
 */
package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.amap.api.location.AMapLocation;
import com.belmerex.AppTest;
import com.belmerex.common.adapter.CityListAdapter;
import com.belmerex.host.AppHost;
import com.belmerex.module.MainActivity;
import com.belmerex.prefs.PreferenceHelper;

/** City choice from the buy tab's action bar. */
public class CityListTest extends AppTest {

	private String text(String id) {
		// Throws ClassCastException if the view found under that id is not a TextView.
		return ((TextView) host.find(id)).getText().toString();
	}

	/** Opens CityList and returns its recent cities, as the screen shows them. */
	private String openCityList() {
		host.tap("actionbar_rl_location");
		// waitFor returns the whole screen dump once the hot-cities heading shows, so both
		// headings are in it.
		String screen = host.waitFor("热门城市");
		// The +4 skips the four-character recent heading, and trim drops the surrounding line
		// breaks. For example, "最近访问\n杭州\n上海\n热门城市" yields "杭州\n上海", and an empty section yields
		// "".
		return screen.substring(screen.indexOf("最近访问") + 4, screen.indexOf("热门城市")).trim();
	}

	@Test
	public void choosingACityFromTheLetteredListReloadsHomeForIt() {
		openCityList();
		// With no position set, the located-city button reads 北京.
		assertEquals("北京", text("city_btn_city"));
		ViewGroup hot = (ViewGroup) ((ViewGroup) host.find("citylist_ll_hot")).getChildAt(0);
		assertEquals(2, hot.getChildCount());
		assertEquals("上海", ((TextView) hot.getChildAt(1)).getText().toString());
		CityListAdapter cities = ((CityList) host.top()).cityAdapter;
		// Three rows, with 广州 at index 1 of the adapter's item maps.
		assertEquals(3, cities.getCount());
		assertEquals("广州", cities.getItemMap(1).get("cityName"));
		// the index bar, once drawn: touching G shows G and selects 广州, the row after the three headers
		View letters = host.find("city_letterView");
		// createBitmap throws if the index bar has zero width or height, so this line needs a
		// laid-out view.
		letters.draw(new Canvas(Bitmap.createBitmap(letters.getWidth(), letters.getHeight(), Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		// The point lies 9.5/25 of the way down the height less 10. A bar 510 high gives y = 500 /
		// 25 × 9.5 = 190.
		float y = (letters.getHeight() - 10f) / 25 * 9.5f;
		// Both events use the same timestamp t for downTime and eventTime.
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("G", text("city_txtletter"));
		assertEquals(4, ((ListView) host.find("city_listView")).getSelectedItemPosition());
		// The UP event ends the touch before settle lets posted work run, so the tap on 广州 reaches
		// the list.
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		host.settle();
		host.tap("广州");
		// Picking a city finishes CityList and leaves MainActivity on top.
		assertEquals(MainActivity.class, host.top().getClass());
		host.waitFor("男士精剪");
		assertEquals("广州", text("actionbar_tv_location"));
	}

	@Test
	public void recentCitiesAreKeptAcrossStarts() {
		// as on a fresh install (the prefs singleton outlives one test's application)
		PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).save("latelyCity", new ArrayList<String>());
		// An emptied preference gives an empty recent section.
		assertEquals("", openCityList());
		host.tap("上海");
		host.waitFor("彩妆入门课程");
		host.close();
		// Closing the host and launching a new one stands for an app restart, which brings up the
		// update prompt again.
		host = new AppHost().launch();
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		// After the restart the picked city is not restored, but 上海 remains in the recent list.
		assertEquals("北京", text("actionbar_tv_location"));
		assertEquals("上海", openCityList());
		host.tap("上海");
		assertEquals("上海", text("actionbar_tv_location"));
		host.waitFor("彩妆入门课程");
	}

	private static void saveRecentCities(String... names) {
		PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).save("latelyCity",
				new ArrayList<String>(Arrays.asList(names)));
	}

	@Test
	public void aRecentCityNoLongerListedLeavesTheNextOneItsOwnCity() {
		saveRecentCities("杭州", "上海");
		// The saved order is the order shown, first entry on top.
		assertEquals("杭州\n上海", openCityList());
		host.tap("上海");
		assertEquals("上海", text("actionbar_tv_location"));
		host.waitFor("彩妆入门课程");
	}

	@Test
	public void aCityPickedAgainMovesToTheFrontOfTheRecentCities() {
		saveRecentCities("上海", "广州", "北京");
		// With three recent cities already saved, picking one of them must reorder the list rather
		// than grow it.
		assertEquals("上海\n广州\n北京", openCityList());
		ViewGroup hot = (ViewGroup) ((ViewGroup) host.find("citylist_ll_hot")).getChildAt(0);
		assertEquals("北京", ((TextView) hot.getChildAt(0)).getText().toString());
		// 北京 from the hot row, which is already the third recent city
		hot.getChildAt(0).performClick();
		host.settle();
		assertEquals(MainActivity.class, host.top().getClass());
		// 北京 moves from third place to first, the other two shift down, and no duplicate appears.
		assertEquals("北京\n上海\n广州", openCityList());
	}

	@Test
	public void noLocationAtAllSaysLocatingFailedAndKeepsBeijing() {
		openCityList();
		((CityList) host.top()).onLocationChanged((AMapLocation) null);
		host.waitFor("(toast) 定位失败");
		// A null location leaves the current city at its 北京 default.
		assertEquals("北京", text("city_currentcity"));
	}

	@Test
	public void leftBeforeTheFirstFixItLocatesAgainOnReturn() {
		// This CityList is built directly with Robolectric, outside the host's activity stack.
		ActivityController<CityList> cityList = Robolectric.buildActivity(CityList.class).create().start().resume();
		// left before the stand-in's fix comes, then back
		cityList.pause().stop();
		host.settle();
		cityList.restart().resume();
		// Polls for up to 20 settles, because the adapter is only filled once a location result
		// arrives after resume.
		for (int i = 0; i < 20 && cityList.get().cityAdapter == null; i++) {
			host.settle();
		}
		assertNotNull(cityList.get().cityAdapter);
		assertEquals(3, cityList.get().cityAdapter.getCount());
		// Destroying the controller keeps this activity from outliving the test.
		cityList.pause().stop().destroy();
	}

	@Test
	public void theLocatedCityIsTheOneAtTheDevicesPosition() {
		System.setProperty("belmerex.lat", "31.2304");
		System.setProperty("belmerex.lng", "121.4737");
		System.setProperty("belmerex.city", "上海市");
		try {
			openCityList();
			assertEquals("上海", text("city_btn_city"));
			host.tap("city_btn_city");
			host.waitFor("彩妆入门课程");
			assertEquals("上海", text("actionbar_tv_location"));
		} finally {
			System.clearProperty("belmerex.lat");
			System.clearProperty("belmerex.lng");
			System.clearProperty("belmerex.city");
		}
	}
}
