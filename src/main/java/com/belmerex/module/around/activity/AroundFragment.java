/*
 * Shows nearby team listings with four popup filters (category, distance, sort order and price)
 * and keeps them in step with the device location. onCreateView inflates the layout and binds the
 * views. initLocation then loads the last saved coordinates from the "pz_sp" preferences, asks
 * refreshTeams for the first page and, when online, starts an AMap location request.
 * onLocationChanged saves a successful fix and updates the location label. It reloads page 1 only
 * after the refresh button was used, then stops locating and asks for the city at the final
 * coordinates. The filter, scroll and callback classes receive this fragment, and they share its
 * package-private state, such as catalogId, sortOrder, startRow, distanceKm, priceType and
 * teamAdapter. The show*State methods switch the view between the loading, list, empty and
 * network-error layouts.
 */
package com.belmerex.module.around.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.common.view.PopupButton;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近-主界面
 * 显示附近的团购分类以及分类下的团购列表
 */
public class AroundFragment extends Fragment implements View.OnClickListener, AMapLocationListener {

    private static final int REQUEST_LOCATION = 1;
    public static final int MODE_DEFAULT = 0;
    private static final int REQUEST_CATALOG = 2;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_APPEND = 2;

    private View rootView;

    ListView listView;
    private RelativeLayout loadingLayout;
    private RelativeLayout networkLayout;


    private LocationManagerProxy locationManager;



    boolean isLoadingMore = false;

    private boolean isRefreshing = false;


    private ImageView loadingIcon;

    ListView childListView;

    CatalogAdapter catalogAdapter;
    TeamAdapter teamAdapter;
    List<String> distanceNames;
    List<String> sortNames;
    List<String> priceNames;

    private int[] screenLocation = new int[2];
    /** 排序方式 */
    int sortOrder = 4;

    /** 加载的起始条数 */
    int startRow = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here matches the one in onPause, so Baidu Mobile Stats can pair the
        // start and end of each visit.
        StatService.onPageStart(getActivity(), "附近");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "附近");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root's layout params are not resolved against the container, and
        // the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(R.layout.around_fragment, null);
        // Cached before bindViews and initLocation, which use it for dip2px, the inflaters and the
        // location proxy.
        activityContext = getActivity();
        bindViews();

        // Only a toast; setup continues, and refreshTeams inside initLocation then shows the
        // network layout.
        if (!AppConfig.networkAvailable) {
            ToastUtil.showToast(activityContext,
                    "请连接网络！");
        }
        // The cast requires the loading icon's background to be an AnimationDrawable; starting it
        // here keeps the spinner moving whenever the loading layout is shown.
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingIcon
                .getBackground();
        loadingAnimation.start();
        // initLocation, which runs next, recomputes both sizes from 80 dp, so these 100 dp values
        // never reach a request.
        imageHeight = DensityUtil.dip2px(activityContext, 100.0F);
        // Integer arithmetic divides before multiplying. For imageHeight 81 px, 81 / 2 = 40, then
        // 40 * 3 = 120 rather than 121.5.
        imageWidth = imageHeight / 2 * 3;
        // Must follow bindViews, because refreshTeams dereferences the bound layouts, and it sets
        // the image sizes that requestTeams sends.
        initLocation();
        initListeners();
        return rootView;
    }

    /**
     * Must run before any show*State call, since those methods use these fields without null
     * checks.
     */
    private void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.around_listview);
        locationText = (TextView) rootView
                .findViewById(R.id.around_tv_location);
        refreshButton = (TextView) rootView
                .findViewById(R.id.around_tv_refresh);
        recommendText = (TextView) rootView
                .findViewById(R.id.around_tv_recommend);
        loadingLayout = (RelativeLayout) rootView
                .findViewById(R.id.around_rl_loading);
        networkLayout = (RelativeLayout) rootView
                .findViewById(R.id.around_rl_network);
        loadingIcon = (ImageView) rootView.findViewById(R.id.around_iv_loading);
        emptyText = (TextView) rootView.findViewById(R.id.around_teamnull);
        /** 全部团购 */
        cataPopup = (PopupButton) rootView
                .findViewById(R.id.popup_around_cata1);
        /** 距离1km */
        distancePopup = (PopupButton) rootView
                .findViewById(R.id.popup_around_cata2);
        /** 离我最近 */
        sortPopup = (PopupButton) rootView
                .findViewById(R.id.popup_around_cata3);
        /** 价格不限 */
        pricePopup = (PopupButton) rootView
                .findViewById(R.id.popup_around_cata4);
    }


    /**
     * Sets the image sizes, loads stored coordinates and requests the first team page. A live
     * location request starts only when online.
     */
    private void initLocation() {
        popupHeight = DensityUtil
                .dip2px(activityContext, 90.0F);

        imageHeight = DensityUtil
                .dip2px(activityContext, 80.0F);

        imageWidth = imageHeight / 2 * 3;

        // 0 matches the cataId of the synthetic "全部分类" row that buildCatalogList puts first, so
        // the first request covers all categories.
        catalogId = 0;
        SharedPreferences spf = this.getActivity()
                .getSharedPreferences("pz_sp", Context.MODE_PRIVATE);
        // Both values are stored as strings; the defaults apply until a first successful fix is
        // saved. A stored value that is not numeric would make Double.valueOf throw.
        longitude = Double.valueOf(spf.getString("lng", "116.3973999"));// 经度
        latitude = Double.valueOf(spf.getString("lat", "39.90920954"));// 纬度
        cataPopup.setText("全部团购");
 
        // The first page loads with the stored coordinates, before any fix arrives.
        refreshTeams();
        
        if (AppConfig.networkAvailable) {
            locationManager = LocationManagerProxy.getInstance(activityContext);
            // Requests updates from the "lbs" provider every 5000 ms or 10 m. onLocationChanged
            // stops the request after its first callback.
            locationManager.requestLocationData(
                    "lbs", 5000L, 10.0F, this);
        }
    }


    private void initListeners() {
        // Only the refresh button routes through onClick here; the menus register their own item
        // listeners.
        refreshButton.setOnClickListener(this);

        initSortAndPriceMenus();
        initCatalogMenu();
        initDistanceMenu();
        setScrollListener();


    }

    private void setScrollListener() {
        listView.setOnScrollListener(new AroundScrollListener(this));
    }

    /**
     * Fills the distance popup.
     */
    private void initDistanceMenu() {

        View menuView = LayoutInflater.from(activityContext).inflate(
                R.layout.sortorder_list, null);
        ListView menuList = (ListView) menuView
                .findViewById(R.id.sortorder_list);

        distancePopup.setPopupView(menuView);

        distanceNames = new ArrayList<>();

        // The click listener receives positions in this list, so inserting an entry shifts every
        // later position.
        distanceNames.add("1千米");
        distanceNames.add("3千米");
        distanceNames.add("5千米");
        distanceNames.add("10千米");
        distanceNames.add("全城");

        menuList.setAdapter(new ArrayAdapter<>(activityContext,
                R.layout.sortorder_list_item, R.id.sortorder_item, distanceNames));
        menuList.setOnItemClickListener(new DistanceFilterClickListener(this));

    }

    private void initCatalogMenu() {
        catalogPopupView = LayoutInflater.from(activityContext).inflate(
                R.layout.cata_list, null);
        catalogListView = (ListView) catalogPopupView
                .findViewById(R.id.cata_list);
        // This listener is replaced at the end of this method, because a ListView keeps only its
        // latest item click listener; only CategoryItemClickListener stays active.
        catalogListView
                .setOnItemClickListener(new EmptyItemClickListener(this));
        // The results come back through CatalogCallback; the popup view is attached right after
        // this call whatever the outcome.
        requestCatalogs();
        cataPopup.setPopupView(catalogPopupView);
        catalogListView
                .setOnItemClickListener(new CategoryItemClickListener(this));
    }

    private void initSortAndPriceMenus() {
        View menuView = LayoutInflater.from(activityContext).inflate(
                R.layout.sortorder_list, null);
        ListView menuList = (ListView) menuView
                .findViewById(R.id.sortorder_list);
        sortPopup.setPopupView(menuView);

        sortNames = new ArrayList<>();
        // As with the price list, positions here are what SortTypeClickListener receives, so keep
        // this order in step with it.
        sortNames.add("离我最近");
        sortNames.add("评分最高");
        sortNames.add("价格最低");
        sortNames.add("价格最高");
        sortNames.add("人气最高");
        sortNames.add("最新发布");
        menuList.setAdapter(new ArrayAdapter<>(activityContext,
                R.layout.sortorder_list_item, R.id.sortorder_item, sortNames));
        menuList.setOnItemClickListener(new SortTypeClickListener(this));

        // A second inflation, so the sort and price popups each get their own ListView; from here
        // on menuList refers to the price list.
        View orderListView = LayoutInflater.from(activityContext).inflate(
                R.layout.sortorder_list, null);

        menuList = (ListView) orderListView.findViewById(R.id.sortorder_list);


        pricePopup.setPopupView(orderListView);


        // Positions are what PriceFilterClickListener receives, so keep this order in step with it.
        priceNames = new ArrayList<>();
        priceNames.add("价格不限");
        priceNames.add("50元以下");
        priceNames.add("50-200元");
        priceNames.add("200-500元");
        priceNames.add("500-1000元");
        priceNames.add("1000-3000元");
        priceNames.add("3000-5000元");
        priceNames.add("5000元以上");

        menuList.setAdapter(new ArrayAdapter<>(activityContext,
                R.layout.sortorder_list_item, R.id.sortorder_item, priceNames));
        menuList.setOnItemClickListener(new PriceFilterClickListener(this));

    }


    /**
     * isRefresh true skips the loading layout, so the current list stays visible while more data
     * is fetched; the flag is also handed to TeamListCallback.
     */
    void requestTeams(final boolean isRefresh) {
    	
        if (!isRefresh) {
            showLoadingState();
        }

        if (AppConfig.networkAvailable) {
            TeamApi teamApi = new TeamApi();

            // The argument after startRow is always nine above it. For example, a start of 1 sends 1
            // and 10.
            teamApi.requestTeamList(BelmeRexApplication.currentCityId, catalogId, sortOrder,
                    longitude, latitude, startRow, startRow + 9, distanceKm,
                    imageWidth, imageHeight, priceType,
                    new TeamListCallback(AroundFragment.this, isRefresh));
        } else {
            showNetworkError();
        }
    }

    /**
     * Offline, only a toast is shown; nothing here retries, so the category popup stays unfilled
     * until this is called again.
     */
    private void requestCatalogs() {
        if (AppConfig.networkAvailable) {
            TeamApi teamApi = new TeamApi();
            teamApi.requestCatalogs(BelmeRexApplication.currentCityId,
                    new CatalogCallback(AroundFragment.this));
        } else {
            ToastUtil.showToast(getActivity(), "请检查网络");
        }
    }

    /**
     * Turns the catalog JSON array into the category popup rows and puts a synthetic "全部分类" row
     * first, whose count is the sum of all parsed counts. An unknown catalogId gets icon 0. The
     * "nextImage" arrow is only added when childCatalogs is non-empty. For example, entries with
     * teamCount 5 and 7 give three rows: the all row showing 12, then the two entries.
     */
    public ArrayList<HashMap<String, Object>> buildCatalogList(
            JSONArray catalogs) {
        JSONObject json;
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        int imageId;
        int allTeamCount = 0;
        for (int i = 0; i < catalogs.length(); i++) {
            // A JSONException skips just that entry. Its teamCount is already summed if only
            // childCatalogs was missing, since that key is read after the sum.
            try {
                json = catalogs.getJSONObject(i);
                int cataId = json.getInt("catalogId");
                imageId = 0;
                switch (cataId) {
                    case 1:
                        imageId = R.drawable.ic_category_mz;
                        break;

                    case 2:
                        imageId = R.drawable.ic_category_wg;
                        break;
                    case 3:
                        imageId = R.drawable.ic_category_sy;
                        break;
                    case 4:
                        imageId = R.drawable.ic_category_mr;
                        break;
                    case 66:
                        imageId = R.drawable.ic_category_mf;
                        break;
                    case 74:
                        imageId = R.drawable.ic_category_jk;
                        break;
                    case 86:
                        imageId = R.drawable.ic_category_ly;
                        break;
                }
                String cataName = json.getString("catalogName");
                int teamCount = json.getInt("teamCount");
                allTeamCount += teamCount;
                JSONArray child = json.getJSONArray("childCatalogs");
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("cataId", cataId);
                hashMap.put("cataIcon", imageId);
                hashMap.put("catalogName", cataName);

                hashMap.put("teamCount", teamCount);
                if (child.length() != 0) {
                    hashMap.put("nextImage",
                            R.drawable.reg_step_grey);
                }
                // 添加一项
                result.add(hashMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HashMap<String, Object> allItem = new HashMap<String, Object>();
        allItem.put("cataId", 0);
        allItem.put("cataIcon",
                R.drawable.ic_category_all);
        allItem.put("catalogName", "全部分类");

        allItem.put("teamCount", allTeamCount);
        // Inserted at index 0 after the loop, so its total covers every counted entry and each
        // real catalog shifts down one position.
        result.add(0, allItem);
        return result;
    }

    /**
     * Leaves networkLayout at whatever visibility it already had.
     */
    final void showEmptyState() {
        setLoadingVisible(true);
        emptyText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Offline, it shows the network layout, makes that layout retry through NetworkClickListener
     * and returns false. Online, it restarts from row 1 and clears any existing items. teamAdapter
     * is null before the first result. It then requests with the loading layout shown.
     */
    final boolean refreshTeams() {
        if (!AppConfig.networkAvailable) {
            showNetworkError();
            networkLayout.setOnClickListener(new NetworkClickListener(this));
            return false;
        } else {
            startRow = 1;
            if (teamAdapter != null) {
                teamAdapter.clearItems();
            }
            requestTeams(false);
            return true;
        }
    }

    private String locationDesc;
    List<Map<String, Object>> teamItems;
    private TextView locationText;
    private TextView refreshButton;
    private TextView recommendText;
    private TextView titleText;
    private TextView emptyText;
    int catalogPosition;
    int visibleEnd;
    Context activityContext;

    /**
     * Both start at 0, and every requestTeams sends their current values.
     */
    int distanceKm = 0;
    int priceType = 0;
    PopupButton cataPopup;
    PopupButton distancePopup;
    PopupButton sortPopup;
    PopupButton pricePopup;
    private int imageWidth;
    private double longitude;
    private double latitude;
    View catalogPopupView;
    int catalogId;
    ListView catalogListView;
    JSONObject catalogJson;
    JSONArray catalogArray;
    JSONArray childCatalogArray;
    LinearLayout footerLayout;

    private int popupHeight;
    private int imageHeight;
    private int spacing;
    /**
     * Both handlers are built with this fragment when the instance is constructed, before any view
     * exists.
     */
    Handler refreshHandler = new ListUpdateHandler(this);
    Handler loadHandler = new AroundHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.around_tv_refresh:
                if (!AppConfig.networkAvailable) {
                    ToastUtil.showToast(getActivity(), "请检查网络");
                } else {
                    // Tells onLocationChanged to reload page 1 once the fix arrives.
                    isRefreshing = true;
                    ToastUtil.showToast(getActivity(), "正在刷新位置");
                    // A new proxy is needed because the previous callback destroyed the old one
                    // and cleared the field through stopLocation.
                    locationManager = LocationManagerProxy
                            .getInstance(activityContext);
                    locationManager.requestLocationData(
                            "lbs", 5000L, 10.0F,
                            this);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示数据
     */
    final void showListState() {
        setLoadingVisible(true);
        emptyText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        networkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    void showNetworkError() {
        setLoadingVisible(true);
        networkLayout.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Used only for non-refresh requests, so page 1 loads replace the list with the loading
     * layout.
     */
    private void showLoadingState() {
        setLoadingVisible(false);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        networkLayout.setVisibility(View.GONE);
    }

    private void setLoadingVisible(boolean visible) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still waiting for its fix would call back into the destroyed fragment.
        stopLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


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
     * Stored coordinates are loaded first. Any outcome other than success, a null location
     * included, leaves longitude and latitude at the last saved values or the defaults.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        SharedPreferences spf = getActivity().getSharedPreferences("pz_sp",
                Context.MODE_PRIVATE);

        longitude = Double.valueOf(spf.getString("lng",
                "116.3973999"));// 经度
        latitude = Double.valueOf(spf.getString("lat",
                "39.90920954"));// 纬度

        // Success means a non-null location with error code 0. The branches below react only to
        // code 31 or to codes 21 through 30; any other failure silently keeps the stored
        // coordinates.
        boolean located = location != null && location.getAMapException().getErrorCode() == 0;
        if (located) {
            longitude = location.getLongitude();// 经度
            latitude = location.getLatitude();// 纬度
            SharedPreferences.Editor editor = spf.edit();
            // Saved as plain decimal strings so initLocation and this method can read them back
            // with Double.valueOf.
            editor.putString("lng", "" + longitude);
            editor.putString("lat", "" + latitude);
            editor.commit();
        } else if (location != null && location.getAMapException().getErrorCode() == 31) {// 定位权限

            Toast.makeText(getActivity(),
                    "哎呦不知道您在哪\n" + "请检查您的管理软件允许品质团应用获取定位权限",
                    Toast.LENGTH_SHORT).show();

        } else if (location != null && location.getAMapException().getErrorCode() <= 30
                && location.getAMapException().getErrorCode() >= 21) {
            // refreshTeams shows the loading layout and requests with the stored coordinates;
            // showNetworkError then replaces that with the network layout.
            refreshTeams();
            showNetworkError();
            Toast.makeText(getActivity(),
                    "定位失败，错误代码为：" + location.getAMapException().getErrorCode(),
                    Toast.LENGTH_SHORT).show();
        }
        // Written on every callback, so the application-wide copies hold either the new fix or the
        // stored or default values.
        BelmeRexApplication.longitude = longitude;
        BelmeRexApplication.latitude = latitude;

        Bundle bundle = location != null ? location.getExtras() : null;
        if (bundle != null) {
            locationDesc = bundle.getString("desc");
            if (locationDesc != null && locationDesc.contains("靠近")) {
                // Breaks the description before "靠近", so "A靠近B" becomes "A" and "靠近B" on two
                // lines.
                locationDesc = locationDesc.replace("靠近", "\n靠近");
            }
            // A null desc leaves the label empty, because TextView shows null as empty text.
            locationText.setText(locationDesc);
        }
        // Only a fix requested with the refresh button resets to page 1 and reloads, and only a
        // successful one says so. The flag is cleared so later callbacks do not reload again.
        if (isRefreshing) {
            if (located) {
                ToastUtil.showToast(getActivity(),
                        "刷新位置成功\n当前位置" + locationDesc);
            }
            isRefreshing = false;
            startRow = 1;
            if (teamAdapter != null) {
                teamAdapter.clearItems();
            }
            requestTeams(false);

        }
        // Each location request, from initLocation or onClick, ends after its first callback.
        stopLocation();

        final TeamApi teamApi = new TeamApi();

        // Sent on every callback, failures included, with whatever coordinates were settled above.
        teamApi.requestCity(longitude, latitude,
                new CityChangeCallback(AroundFragment.this));

    }

    /**
     * The null check lets this run safely both after a callback and again from onDestroy; clearing
     * the field makes repeated calls do nothing.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;

    }

}
