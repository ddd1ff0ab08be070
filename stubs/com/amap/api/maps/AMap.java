package com.amap.api.maps;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德 3D 地图 SDK 中 AMap 的替身（见 MapView）：打开定位层即启动所设的定位源；标记列在 MapView 里，
 * 点标记先交给标记点击监听，它返回 false 时打开该标记的信息窗（同时只开一个）；移动镜头时告知镜头监听。
 * 范围圆只记下，不画。
 */
public class AMap implements LocationSource.OnLocationChangedListener {
	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<CircleOptions> circles = new ArrayList<CircleOptions>();
	private LocationSource locationSource;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private CameraPosition camera;
	/** 信息窗开着的标记 */
	private Marker shown;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource != null && enabled) {
			locationSource.activate(this);
		} else if (locationSource != null) {
			locationSource.deactivate();
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** 镜头直接移到目标位置，监听先后收到变化和变化结束 */
	public void moveCamera(CameraPosition update) {
		camera = update;
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(this, options);
		TextView row = new TextView(view.getContext());
		row.setText(options.getTitle());
		// Options without an icon fail here; the SDK draws its default marker instead.
		row.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().getResId(), 0, 0, 0);
		row.setOnClickListener(v -> {
			if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
				marker.showInfoWindow();
			}
		});
		view.addView(row);
		return marker;
	}

	/**
	 * Returns nothing, where the SDK's addCircle returns the Circle.
	 */
	public void addCircle(CircleOptions options) {
		circles.add(options);
	}

	/** 去掉所有标记、信息窗和圆 */
	public void clear() {
		if (shown != null) {
			shown.hideInfoWindow();
		}
		view.removeAllViews();
		circles.clear();
	}

	/** 由 Marker.showInfoWindow 调用：关掉开着的信息窗，把适配器给出的窗接在标记之后 */
	public View openInfoWindow(Marker marker) {
		if (shown != null) {
			shown.hideInfoWindow();
		}
		// Only getInfoWindow is asked, so a null view fails here; the SDK then falls back to
		// getInfoContents.
		View window = infoWindowAdapter.getInfoWindow(marker);
		// 点信息窗不算点地图
		window.setClickable(true);
		view.addView(window);
		shown = marker;
		return window;
	}

	public void closeInfoWindow(View window) {
		view.removeView(window);
	}

	void clickMap() {
		if (mapClickListener != null) {
			// The SDK reports the tapped point; here it is the camera target, or null before any
			// moveCamera.
			mapClickListener.onMapClick(camera == null ? null : camera.target);
		}
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
