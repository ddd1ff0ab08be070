/*
 * Shows a full-screen map of nearby branches. On creation it reads an optional catalog from the
 * intent, requests catalogs and wires its listeners; enabling the my-location layer lets the map
 * call activate, which starts a network location request. The first callback saves the fix, or
 * falls back to the saved position, then stops location, starts a city lookup and recentres with a
 * marker and circle. Branch markers carry their team lists as marker objects that the custom info
 * window reads. Panning more than 1000 m moves the stored centre there and reloads teams within at
 * least 4 km.
 */
package com.belmerex.module.around.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.adapter.MapTeamAdapter;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MapAll extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource {

    private MapView mapView;
    private AMap map;
    private LocationManagerProxy locationManager;
    /**
     * latitude and longitude hold the current centre used for drawing and queries. They are set
     * from the fix or the saved position, and later from the camera target after a pan of more
     * than 1000 m.
     */
    private double latitude;
    private double longitude;
    /**
     * The last tapped marker is kept so that a map tap or camera move can hide its info window.
     */
    private Marker selectedMarker;
    Dialog catalogDialog;
    private Dialog confirmDialog;
    private Dialog alertDialog;
    private LinearLayout loadingView;
    View catalogView;
    TextView classifyView;
    JSONArray childCatalogArray;
    JSONArray catalogArray;
    ListView categoryListView;
    SimpleAdapter childAdapter;
    ListView childListView;
    int catalogPosition;

    JSONObject cataJson;
    CatalogAdapter catalogAdapter;

    /**
     * mapData is the reply holding data.branchlist; it must be set before addBranchMarkers runs.
     */
    JSONObject mapData;

    Context context;

    int cityId;
    /**
     * cataId is the catalog filter for map queries; it is 0 when the intent has no "cataid" extra.
     */
    int cataId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_map_all);
        mapView = (MapView) findViewById(R.id.map_all);
        classifyView = (TextView) findViewById(R.id.map_classify);
        loadingView = (LinearLayout) findViewById(R.id.map_loading);
        // mapView.onCreate gets the saved bundle before getMap is used in initMapAndCategories.
        mapView.onCreate(bundle);
        // Listeners are bound after map is assigned, since setupListeners calls methods on it.
        initMapAndCategories();
        setupListeners();
    }

    /**
     * 获取地图控制器引用，请求分类数据
     */
    private void initMapAndCategories() {
        context = this;
        map = mapView.getMap();
        context = this;
        cataId = getIntent().getIntExtra("cataid", 0);
        if (cataId != 0) {
            classifyView.setText(getIntent().getStringExtra("cataName"));
        } else {
            classifyView.setText("全部分类");
        }
        TeamApi api = new TeamApi();
        // Catalogs are requested for the application's current city id, not for this class's
        // cityId field.
        api.getCatalogs(BelmeRexApplication.currentCityId, new CatalogsCallback(this));
    }

    /**
     * 将String类型的JSONArray数据转化为ArrayList<HashMap<String,Object>>
     *
     * @param categoryArray Array存放的是分类列表的JSON格式
     */
    public ArrayList<HashMap<String, Object>> parseCategories(JSONArray categoryArray) {
        ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < categoryArray.length(); i++) {
            try {
                JSONObject category = categoryArray.getJSONObject(i);
                int cataId = category.getInt("catalogId");
                int cataIcon = 0;
                // Only ids 1, 2, 3, 4, 66, 74 and 86 get an icon; any other id keeps 0.
                switch (cataId) {
                    case 1:
                        cataIcon = R.drawable.ic_category_mz;
                        break;
                    case 2:
                        cataIcon = R.drawable.ic_category_wg;
                        break;
                    case 3:
                        cataIcon = R.drawable.ic_category_sy;
                        break;
                    case 4:
                        cataIcon = R.drawable.ic_category_mr;
                        break;
                    case 66:
                        cataIcon = R.drawable.ic_category_mf;
                        break;
                    case 74:
                        cataIcon = R.drawable.ic_category_jk;
                        break;
                    case 86:
                        cataIcon = R.drawable.ic_category_ly;
                        break;
                }
                String cataName = category.getString("catalogName");
                int teamCount = category.getInt("teamCount");
                // A category that fails before this line is skipped entirely. One that fails on
                // childCatalogs is still counted in total but not listed.
                total += teamCount;
                JSONArray children = category.getJSONArray("childCatalogs");
                HashMap<String, Object> cataMap = new HashMap<>();
                cataMap.put("cataId", cataId);
                cataMap.put("cataIcon", cataIcon);
                cataMap.put("catalogName", cataName);
                cataMap.put("teamCount", teamCount);
                // The arrow key is present only for categories with children.
                if (children.length() != 0) {
                    cataMap.put("nextImage", R.drawable.ic_arrow_right);
                }
                categories.add(cataMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> cataAll = new HashMap<>();
        cataAll.put("cataId", 0);
        cataAll.put("cataIcon", R.drawable.ic_category_all);
        cataAll.put("catalogName", "全部分类");
        cataAll.put("teamCount", total);
        // The "all" entry with id 0 goes first, so when no entry was skipped, list position p maps
        // to categoryArray[p-1]. For example, counts 5 and 7 give an "all" count of 12.
        categories.add(0, cataAll);
        return categories;
    }

    /**
     * 绑定listener
     */
    private void setupListeners() {
        map.setLocationSource(this);// 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        map.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        map.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        map.setOnMapClickListener(this);
        map.setOnCameraChangeListener(this);
        // 绑定后退事件
        findViewById(R.id.ivmap_back).setOnClickListener(new BackClickListener(this));
        // 绑定分类点击事件
        classifyView.setOnClickListener(new CatalogDialogClickListener(this));
    }

    /**
     * 绑定子分类列表点击事件
     */
    protected void bindChildListener() {
        // childListView must be assigned before this is called.
        childListView.setOnItemClickListener(new ChildCatalogItemClickListener(this));
    }

    /**
     * 绑定分类列表listener
     */
    final void bindCategoryListener() {
        // categoryListView must be assigned before this is called.
        categoryListView.setOnItemClickListener(new CatalogListItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the activity's resume, pause, save and destroy calls so it can
        // manage its own state.
        mapView.onResume();
        // Page timing starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "地图");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "地图");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still waiting for its first fix is dropped with the activity.
        deactivate();
        mapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The null check keeps repeated activate calls from starting a second request while one is
        // live.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // 网络定位，时间间隔5000毫秒，距离间隔10米
            locationManager.requestLocationData("lbs", 5000, 10, this);
            locationManager.setGpsEnable(false);
        }
    }

    @Override
    public void deactivate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        // Clearing the field lets a later activate start a new request.
        locationManager = null;
    }

    /**
     * This callback is empty; fixes are handled in the AMapLocation overload below.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The last saved position, or fixed default coordinates when none is stored, is the
        // fallback if this fix fails.
        SharedPreferences spf = getSharedPreferences("pz_sp", MODE_PRIVATE);
        longitude = Double.valueOf(spf.getString("lng", "116.3973999"));
        latitude = Double.valueOf(spf.getString("lat", "39.90920954"));
        // Error code 0 marks a usable fix. It is stored in the application fields and in
        // preferences, so a later failure falls back to it.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            BelmeRexApplication.latitude = aMapLocation.getLatitude();
            BelmeRexApplication.longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("lng", longitude + "");
            editor.putString("lat", latitude + "");
            editor.commit();
        } else if (aMapLocation != null) {
            // Error code 31 gets its own message. Any other code is shown as a number. A null
            // location shows no message and keeps the saved position.
            if (aMapLocation.getAMapException().getErrorCode() == 31) {
                Toast.makeText(this, "哎呦不知道您在哪\n请检查您的管理软件允许乐享应用获取定位权限", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "定位失败，错误代码为：" + aMapLocation.getAMapException().getErrorCode(), Toast.LENGTH_SHORT).show();
            }
        }
        // Location stops after the first callback, whether or not it succeeded, so no further
        // updates are requested.
        deactivate();// 关闭定位
        showLoading(null);
        // The city lookup uses the fix or the fallback position.
        new TeamApi().getCityByLocation(longitude, latitude, new CityCallback(this));
        // clear removes every marker and circle, old branch markers included, before the location
        // is redrawn.
        map.clear();// 清空图标

        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        map.addMarker(new MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.map_location)).anchor(0.5f, 0.5f));
        // The 1000 m radius matches the distance that triggers a reload in onCameraChangeFinish.
        map.addCircle(new CircleOptions().center(latLng)
                .radius(1000)
                .fillColor(getResources().getColor(R.color.translucent_whitesmoke))
                .strokeColor(getResources().getColor(R.color.lightgrey))
                .strokeWidth(1));
    }

    /**
     * 清空地图后在当前坐标重新绘制位置标记和范围圆
     */
    final void showCurrentLocation() {
        // Unlike the location callback, this does not move the camera; in onCameraChangeFinish the
        // camera is already at the new centre.
        map.clear();
        LatLng latLng = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.map_location)).anchor(0.5f, 0.5f));

        map.addCircle(new CircleOptions().center(latLng)
                .radius(1000)
                .fillColor(getResources().getColor(R.color.translucent_whitesmoke))
                .strokeColor(getResources().getColor(R.color.lightgrey))
                .strokeWidth(1));

    }

    /**
     * 根据请求数据添加标记
     */
    final void addBranchMarkers() throws JSONException {
        // A missing key throws out of the loop, so markers added before the bad branch stay and
        // later branches get none.
        JSONArray branchArray = mapData.getJSONObject("data").getJSONArray("branchlist");
        for (int i = 0; i < branchArray.length(); i++) {
            JSONObject branch = branchArray.getJSONObject(i);
            LatLng latLng = new LatLng(branch.getDouble("lat"), branch.getDouble("lng"));
            int cataId = branch.getInt("partnercataid");
            String branchName = branch.getString("branchname");
            List<Map<String, Object>> teams = new ArrayList<>();
            JSONArray teamList = branch.getJSONArray("teamlist");
            for (int j = 0; j < teamList.length(); j++) {
                JSONObject team = teamList.getJSONObject(j);
                // This local map shadows the AMap field only inside the inner loop; addMarker
                // below uses the field.
                Map<String, Object> map = new HashMap<>();
                map.put("teamid", team.getInt("teamid"));
                map.put("teamtitle", team.getString("title"));
                map.put("teamprice", PriceFormatter.format(team.getString("teamprice")));
                String image = team.getString("image");
                // Each image URL is switched to its 240x160 variant. For a path containing
                // "partner", any "120x80-" is removed and "240x160-" is put before the file name,
                // so "a/partner/120x80-x.jpg" and "a/partner/x.jpg" both become
                // "a/partner/240x160-x.jpg". Other paths only have the prefix replaced, so one
                // without "120x80-" stays unchanged.
                if (image.contains("partner")) {
                    String temp = image.replace("120x80-", "");
                    image = temp.substring(0, temp.lastIndexOf("/") + 1) + "240x160-" + temp.substring(temp.lastIndexOf("/") + 1);
                } else {
                    image = image.replace("120x80-", "240x160-");
                }
                map.put("teamimage", image);
                teams.add(map);
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(getMarkerIcon(cataId)));
            markerOptions.title(branchName);
            Marker marker = map.addMarker(markerOptions);
            // The team list is attached to the marker so getInfoWindow can read it back.
            marker.setObject(teams);
        }
    }

    /**
     * 根据分类id获取标记图标。
     */
    private int getMarkerIcon(int cataId) {
        int markericon = 0;
        // Any id not listed, including 0, gets the generic marker.
        switch (cataId) {
            case 1:
                markericon = R.drawable.map_meizhuang; // 美妆
                break;
            case 3:
                markericon = R.drawable.map_sheying; // 摄影
                break;
            case 4:
                markericon = R.drawable.map_meirong; // 美容
                break;
            case 41:
                markericon = R.drawable.map_lvyou; // 旅游
                break;
            case 66:
                markericon = R.drawable.map_meifa; // 美发
                break;
            case 74:
                markericon = R.drawable.map_jiankang; // 健康
                break;
            default:
                markericon = R.drawable.map_tongyong; // 通用
                break;
        }
        return markericon;
    }

    /**
     * 记录被点击的分店标记
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        // Returning false lets the map's default handling of the click continue.
        return false;
    }

    /**
     * 自定义InfoWindow视图
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on each call and filled with the marker's title and stored team
        // list.
        View infoView = LayoutInflater.from(this).inflate(R.layout.map_infowindow, null);
        TextView titleView = ((TextView) infoView.findViewById(R.id.map_infowindow_title));
        titleView.setText(marker.getTitle());
        ListView teamList = (ListView) infoView.findViewById(R.id.map_infowindow_listview);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> teamArray = (List<Map<String, Object>>) marker.getObject();
        MapTeamAdapter adapter = new MapTeamAdapter(teamArray, this);
        teamList.setAdapter(adapter);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow returns a view on every call, so this content hook returns null.
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The window is hidden only when one is open, so a tap with no window open does nothing.
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * 摄像机变更中
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera movement, including pans under 1000 m, closes the open info window.
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * 摄像机变更结束后，移动超过1000米时刷新数据
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        double ctLatitude = cameraPosition.target.latitude;
        double ctLongitude = cameraPosition.target.longitude;

        // The offsets are measured from the stored centre, which is the last fix or the last
        // reload point.
        double latDiff = Math.abs(ctLatitude - latitude);
        double lonDiff = Math.abs(ctLongitude - longitude);
        // A degree of latitude is 111,000 m; a degree of longitude shrinks with the cosine of the
        // latitude. A 0.01° shift in latitude is 1110 m, which is more than 1000, so it reloads.
        latDiff *= 111000;
        lonDiff *= 111000 * Math.cos(Math.toRadians(latitude));
        // For example, at latitude 40 a 0.01° longitude shift is about 111000 × 0.766 × 0.01 ≈ 850
        // m, which is under the limit, so no reload happens.
        double distance = Math.sqrt(latDiff * latDiff + lonDiff * lonDiff);
        if (distance > 1000) {
            showLoading(null);
            // The camera target becomes the new reference point, so the next reload needs another
            // 1000 m from here.
            latitude = cameraPosition.target.latitude;
            longitude = cameraPosition.target.longitude;
            showCurrentLocation();
            loadNearbyTeams(4000);
        }
    }

    /**
     * 按距离（米，至少4000）加载附近的信息
     */
    void loadNearbyTeams(double dis) {
        // Values under 4000, negatives included, are raised to 4000; for example, 2500 becomes
        // 4000 and 6000 stays 6000.
        if (dis < 4000) {
            dis = 4000;
        }
        TeamApi api = new TeamApi();
        // The distance is sent in kilometres, so the minimum 4000 m is sent as 4.0.
        api.getMapTeams(cataId, cityId, latitude, longitude, dis / 1000, new MapTeamsCallback(this));
    }
}
