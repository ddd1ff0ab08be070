package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高德 3D 地图 SDK（com.amap.api:3dmap）MapView 的替身：那个 SDK 靠本地库和 OpenGL 绘图，在 Robolectric
 * 下不能运行。这里不画底图：地图上的标记一个一行（图标和标题），点一行即点该标记，打开的信息窗接在后面；
 * 点别处即点地图。
 */
public class MapView extends LinearLayout {
	private final AMap map = new AMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setOnClickListener(v -> map.clickMap());
	}

	public AMap getMap() {
		return map;
	}

	/** 没有绘图线程和缓存，生命周期里只有销毁时要停掉定位层 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * The SDK's onDestroy releases the whole map; here only the location layer stops.
	 */
	public void onDestroy() {
		map.setMyLocationEnabled(false);
	}
}
