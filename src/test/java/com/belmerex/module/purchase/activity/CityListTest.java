package com.belmerex.module.purchase.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belmerex.AppTest;
import com.belmerex.common.adapter.CityListAdapter;
import com.belmerex.host.AppHost;
import com.belmerex.module.MainActivity;
import com.belmerex.prefs.PreferenceHelper;

/** City choice from the buy tab's action bar. */
public class CityListTest extends AppTest {

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	/** Opens CityList and returns its recent cities, as the screen shows them. */
	private String openCityList() {
		host.tap("actionbar_rl_location");
		String screen = host.waitFor("热门城市");
		return screen.substring(screen.indexOf("最近访问") + 4, screen.indexOf("热门城市")).trim();
	}

	@Test
	public void choosingACityFromTheLetteredListReloadsHomeForIt() {
		openCityList();
		assertEquals("北京", text("city_btn_city"));
		ViewGroup hot = (ViewGroup) ((ViewGroup) host.find("citylist_ll_hot")).getChildAt(0);
		assertEquals(2, hot.getChildCount());
		assertEquals("上海", ((TextView) hot.getChildAt(1)).getText().toString());
		CityListAdapter cities = ((CityList) host.top()).cityAdapter;
		assertEquals(3, cities.getCount());
		assertEquals("广州", cities.getItemMap(1).get("cityName"));
		// the index bar, once drawn: touching G shows G and selects 广州, the row after the three headers
		View letters = host.find("city_letterView");
		letters.draw(new Canvas(Bitmap.createBitmap(letters.getWidth(), letters.getHeight(), Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		float y = (letters.getHeight() - 10f) / 25 * 9.5f;
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("G", text("city_txtletter"));
		assertEquals(4, ((ListView) host.find("city_listView")).getSelectedItemPosition());
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		host.settle();
		host.tap("广州");
		assertEquals(MainActivity.class, host.top().getClass());
		host.waitFor("男士精剪");
		assertEquals("广州", text("actionbar_tv_location"));
	}

	@Test
	public void recentCitiesAreKeptAcrossStarts() {
		// as on a fresh install (the prefs singleton outlives one test's application)
		PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).save("latelyCity", new ArrayList<String>());
		assertEquals("", openCityList());
		host.tap("上海");
		host.waitFor("彩妆入门课程");
		host.close();
		host = new AppHost().launch();
		host.waitFor("暂不更新");
		host.tap("暂不更新");
		assertEquals("北京", text("actionbar_tv_location"));
		assertEquals("上海", openCityList());
		host.tap("上海");
		assertEquals("上海", text("actionbar_tv_location"));
		host.waitFor("彩妆入门课程");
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
