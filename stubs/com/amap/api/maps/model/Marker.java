package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

/**
 * 高德 3D 地图 SDK 中 Marker 的替身：地图上的一个标记，带标题、附带对象和信息窗（见 AMap）。
 */
public class Marker {
	private final AMap map;
	/**
	 * Options are kept, but there is no getPosition as in the SDK's Marker.
	 */
	private final MarkerOptions options;
	private Object object;
	/** 开着的信息窗，关着时为 null */
	private View infoWindow;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public String getTitle() {
		return options.getTitle();
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public void showInfoWindow() {
		if (infoWindow == null) {
			infoWindow = map.openInfoWindow(this);
		}
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			map.closeInfoWindow(infoWindow);
			infoWindow = null;
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindow != null;
	}
}
