package com.amap.api.maps.model;

/**
 * 高德 3D 地图 SDK 中 CircleOptions 的替身：圆心、半径（米）、填充色、边线色和边线宽。
 */
public class CircleOptions {
	/**
	 * Kept without getters, unlike the SDK's CircleOptions, and nothing reads them.
	 */
	private LatLng center;
	private double radius;
	private int fillColor;
	private int strokeColor;
	private float strokeWidth;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
