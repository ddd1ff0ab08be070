/*
 * Shows the activity_around layout as a full-screen activity and registers as an AMap location
 * listener. It only inflates the layout: no view is bound, no request is made and no location
 * update is started. Every listener callback has an empty body, so a location update, a provider
 * change or a status change leaves the activity and its fields untouched. The declared fields keep
 * their initial values, such as selectedCatalog 4, selectedSort 1, teamCount 3 and an empty
 * keyword.
 */
package com.belmerex.module.around.activity;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.upgrade.ApiClient;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AroundCatalog extends BaseActivity implements
		AMapLocationListener {

	private CatalogAdapter catalogAdapter;
	private TeamAdapter sortAdapter;
	private int selectedCatalog = 4;
	private int selectedSort = 1;
	private int teamCount = 3;
	private TextView recommendText;
	private ImageView loadingImage;
	private LinearLayout filterLayout;
	private View emptyView;
	private TextView titleText;
	private TextView distanceText;
	private TextView priceText;
	private ListView sortListView;
	private ListView catalogListView;
	private List<String> sortNames;
	private List<String> cataNames;
	private String keyword = "";
	/**
	 * Built when the activity instance is constructed, before onCreate runs.
	 */
	private ApiClient searchHelper = new ApiClient();
	private TextView locationText;
	private TextView refreshText;
	private boolean isRefresh = false;
	private double longitude;//经度
	private double latitude;//纬度
	private JSONObject catalogJson;
	private JSONArray catalogArray;
	private JSONArray childCatalogArray;
	private Dialog loadingDialog2;
	private LocationManagerProxy locationManager;
	private Dialog progressDialog;
	private Dialog errorDialog;
	private ListView childListView;
	private int currentPage;
	private int pageCount;
	private int catalogId;
	private int distance;
	private int defaultSort;
	private int defaultPage;
	private int sort;
    private static final int REQUEST_CATALOG = 0x02;
    private static final int REQUEST_LOCATION = 0x01;
	/**
	 * Only sets the content view, so every view field above stays null after creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around);
	}

	/**
	 * Empty body: a platform Location update changes nothing here.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	/**
	 * Empty body: an AMap fix changes neither coordinate field nor any view.
	 */
	@Override
	public void onLocationChanged(AMapLocation arg0) {
	}
}
