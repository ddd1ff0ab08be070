/*
 * Lists group-buying teams for one category, city and location. Four popup buttons along the top
 * pick category, region or subway, sort order and price range. onCreate finds the views,
 * readIntent fills the filter fields from the launching intent and the application, and
 * loadIfOnline either starts a background team load or shows the network error. initViews then
 * attaches the popups and click handlers. The listeners, loaders, callbacks and Handler are
 * separate objects, each built with this activity as its argument, and the package-visible filter
 * and paging fields are the state the activity shares with them.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.adapter.CatalogAdapter;
import com.belmerex.common.adapter.RegionAdapter;
import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.NetUtils;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.view.PopupButton;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购分类
 */
public class BuyCatalog extends BaseActivity {
    private static final int CODE_ONE = 0x1;
    private static final int CODE_TWO = 0x2;
    private static final int CODE_THREE = 0x3;
    private static final int CODE_FOUR = 0x4;
    private static final int CODE_FIVE = 0x5;
    private static final int CODE_ZERO = 0x0;
    /**
     * 初始化页面元素
     */
    ListView regionList, areaList, cataList, childList, teamList;
    /**
     * Assigned twice: initSortPopup sets it and initPricePopup later overwrites it, so after
     * initViews it holds the price list.
     */
    private ListView sortList;
    private RelativeLayout networkNullLayout;

    /**
     * initSortPopup fills it by appending six labels, so calling that method again would add
     * duplicates.
     */
    List<String> sortLabels = new ArrayList<String>();
    List<String> priceLabels;
    private View regionView;
    private TextView emptyView;
    TextView titleView;

    JSONObject json;
    JSONArray catalogArray, childCatalogArray, regionArray, subwayArray;
    LinearLayout container;

    //定义相应的适配器
    CatalogAdapter cataAdapter;
    SimpleAdapter childAdapter;

    TeamAdapter teamItemAdapter;
    ArrayAdapter<String> listAdapter;
    RegionAdapter regionAdapter;

    // 区域切换按钮
    TextView areaTab, subwayTab;
    private Intent intent;

    // 顶部导航空间
    PopupButton cataButton, regionButton, filterButton, priceButton;

    int imageWidth, imageHeight;
    private int topHeight;
    /**
     * 标识变量定义，一是城市id，二是传入页面的当前分类id
     */
    int cityId
            , cataId
            , regionId
            , areaId
            , subwayStationId
            , subwayLineId
            , parentRow
            , sortType
            , page = 1
            , lastVisibleItem = 0;
    /** 价格区间代码；区域弹窗当前标签：0 区域，1 地铁 */
    int priceRange, regionTab;
    /**
     * Index of the chosen category; it starts at 0.
     */
    private int selectedCata = 0;

    /**
     * These 0.0 defaults are replaced in readIntent with the application's stored coordinates.
     */
    double longitude = 0.0
            , latitude = 0.0;

    private Context context;
    private View cataPopupView;
    private ImageView mapImage;
    boolean loading = false;
    int parentIndex = 0
            , childIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "分类团购");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分类团购");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        titleView = (TextView) findViewById(R.id.buy_tittle_tv);

        cataButton = (PopupButton) findViewById(R.id.popup_around_cata1);
        regionButton = (PopupButton) findViewById(R.id.popup_around_cata2);
        filterButton = (PopupButton) findViewById(R.id.popup_around_cata3);
        priceButton = (PopupButton) findViewById(R.id.popup_around_cata4);
        regionButton.setText("全城");
        filterButton.setText("选择条件");

        teamList = (ListView) findViewById(R.id.team_list);
        emptyView = (TextView) findViewById(R.id.team_null);
        networkNullLayout = (RelativeLayout) findViewById(R.id.network_null);
        mapImage = (ImageView) findViewById(R.id.buy_catalog_map);

        // Order matters. The buttons and title must exist before readIntent sets their text, and
        // the list, empty and network views must exist before loadIfOnline toggles them. As a
        // result, the team load starts before any popup is wired.
        readIntent();
        this.loadIfOnline();
        initViews();
    }

    private void readIntent() {
        context = this;
        intent = getIntent();
        // A missing cataId defaults to 0, the same id that parseCatalogs gives its all-categories
        // entry.
        cataId = intent.getIntExtra("cataId", 0);
        cataButton.setText(intent.getStringExtra("cataName"));
        titleView.setText(intent.getStringExtra("cataName"));
        topHeight = DensityUtil.dip2px(this, 90);
        // City and coordinates are copied once from the application's static fields; later changes
        // there are not picked up by this screen.
        cityId = BelmeRexApplication.currentCityId;
        longitude = BelmeRexApplication.longitude;
        latitude = BelmeRexApplication.latitude;
        this.imageHeight = DensityUtil.dip2px(this, 100);
        // Integer division happens first, giving a 3:2 width. A 300 px height gives 150 * 3 = 450
        // px, and 301 px also gives 450.
        this.imageWidth = imageHeight / 2 * 3;
    }

    private void initViews() {
        /* 地图按钮 */
        initMapButton();
        /* 返回按钮 */
        initBackButton();
        /* 网络检查按钮 */
        initNetworkRetry();

        /* 排序popup */
        initSortPopup();

        /* 栏目弹出层 */
        initCataPopup();

        /* 区域切换弹出框 */
        initRegionPopup();

        /* 价格popup设定 */
        initPricePopup();
    }

    private void initPricePopup() {
        View priceView = LayoutInflater.from(this).inflate(R.layout.sortorder_list, null);
        sortList = (ListView) priceView.findViewById(R.id.sortorder_list);
        priceButton.setPopupView(priceView);

        priceLabels = new ArrayList<String>();
        // Eight options: the unlimited choice sits at position 0, followed by ranges in ascending
        // order.
        priceLabels.add("价格不限");
        priceLabels.add("50元以下");
        priceLabels.add("50-200元");
        priceLabels.add("200-500元");
        priceLabels.add("500-1000元");
        priceLabels.add("1000-3000元");
        priceLabels.add("3000-5000元");
        priceLabels.add("5000元以上");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this
                , R.layout.sortorder_list_item, R.id.sortorder_item, priceLabels);
        sortList.setAdapter(adapter);
        sortList.setOnItemClickListener(new PriceOptionClickListener(this));
    }

    private void initRegionPopup() {
        regionView = LayoutInflater.from(this).inflate(R.layout.region_list, null);

        regionButton.setPopupView(regionView);
        regionList = (ListView) regionView.findViewById(R.id.region_list);
        areaList = (ListView) regionView.findViewById(R.id.area_list);
        areaTab = (TextView) regionView.findViewById(R.id.region_tv_area);
        subwayTab = (TextView) regionView.findViewById(R.id.region_tv_subway);
        // The area tab starts selected, matching the regionTab default of 0.
        areaTab.setSelected(true);
        subwayTab.setSelected(false);

        /* 区域弹窗的监听 */
        regionButton.setListener(new RegionSwitchListener(this));
        /* 区域和地铁的切换 */
        areaTab.setOnClickListener(new AllTabClickListener(this));
        subwayTab.setOnClickListener(new SubwayTabClickListener(this));
        //区域子项监听
        areaList.setOnItemClickListener(new RegionSubwayItemClickListener(this));
        //区域主项监听
        regionList.setOnItemClickListener(new RegionSubwayDrillListener(this));
    }

    private void initCataPopup() {
        cataPopupView = LayoutInflater.from(this).inflate(R.layout.cata_list, null);
        cataList = (ListView) cataPopupView.findViewById(R.id.cata_list);
        childList = (ListView) cataPopupView.findViewById(R.id.child_list);
        cataButton.setPopupView(cataPopupView);

        //设定子项监听
        childList.setOnItemClickListener(new ChildCategoryClickListener(this));
        //设定父项监听
        cataList.setOnItemClickListener(new TopCategoryClickListener(this));
        // Starts the shared catalogLoader Runnable on a new thread each time this method runs.
        new Thread(catalogLoader).start();

    }

    private void initSortPopup() {
        View sortView = LayoutInflater.from(this).inflate(R.layout.sortorder_list, null);
        sortList = (ListView) sortView.findViewById(R.id.sortorder_list);
        filterButton.setPopupView(sortView);

        sortLabels.add("评分最高");
        sortLabels.add("价格最低");
        sortLabels.add("价格最高");
        sortLabels.add("人气最高");
        sortLabels.add("离我最近");
        sortLabels.add("最新发布");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this
                , R.layout.sortorder_list_item, R.id.sortorder_item, sortLabels);
        sortList.setAdapter(adapter);
        sortList.setOnItemClickListener(new SortOptionClickListener(this));
    }

    private void initNetworkRetry() {
        networkNullLayout.setOnClickListener(new BuyCatalogNetworkCheckListener(this));
    }

    private void initBackButton() {
        findViewById(R.id.buy_back).setOnClickListener(new BuyCatalogFinishListener(this));
    }

    private void initMapButton() {
        mapImage.setOnClickListener(new BuyCatalogMapListener(this));
    }

    /**
     * 网络检查
     *
     * @return boolean
     */
    final boolean loadIfOnline() {
        // A network type of 0 counts as offline; the return value tells the caller whether a load
        // was started.
        if (NetUtils.getNetworkType(this) == 0) {
            showNetworkError();
            return false;
        } else {
            loadTeams(false);
            return true;
        }
    }

    /**
     * 数据加载
     *
     * @param isLoadMore boolean
     */
    void loadTeams(boolean isLoadMore) {
        // A first load or a reload hides the list behind the loading state, while a load-more
        // leaves the current list visible.
        if (!isLoadMore) {
            showLoading();
        }
        // Each call starts its own thread with a fresh TeamListLoader that receives this activity.
        new Thread(new TeamListLoader(this)).start();
    }

    final void loadSubways() {
        // Asynchronous; it uses the cityId read in readIntent and hands the result to
        // SubwayLineCallback.
        new TeamApi().getSubways(cityId, new SubwayLineCallback(this));
    }

    /**
     * 加载区域
     */
    final void loadRegions() {
        new TeamApi().getRegions(cityId, new RegionListCallback(this));
    }

    /**
     * Field initializers run during construction, before onCreate, so the handler and all four
     * Runnables exist by the time initCataPopup starts catalogLoader.
     */
    Handler handler = new BuyCatalogHandler(this);

    Runnable catalogLoader = new CatalogLoader(this);
    Runnable childCatalogLoader = new ChildCatalogLoader(this);
    Runnable regionLoader = new RegionLoader(this);
    Runnable areaListLoader = new AreaListLoader(this);

    /**
     * 父分类解析
     *
     * @param catalogArray: JSONArray
     */
    public ArrayList<HashMap<String, Object>> parseCatalogs(JSONArray catalogArray) {
        ArrayList<HashMap<String, Object>> fullCatalogs = new ArrayList<HashMap<String, Object>>();
        // Sum of teamCount over entries that parse fully. total is added only after every field
        // has been read, so an entry that throws is skipped and its count left out.
        int total = 0;
        for (int i = 0; i < catalogArray.length(); i++) {
            try {
                JSONObject obj = catalogArray.getJSONObject(i);
                int catalogId = obj.getInt("catalogId");
                int catalogIcon = 0;
                // Ids without a case keep icon 0.
                switch (catalogId) {
                    case 1:
                        catalogIcon = R.drawable.ic_category_mz;
                        break;
                    case 2:
                        catalogIcon = R.drawable.ic_category_wg;
                        break;
                    case 3:
                        catalogIcon = R.drawable.ic_category_sy;
                        break;
                    case 4:
                        catalogIcon = R.drawable.ic_category_mr;
                        break;
                    case 66:
                        catalogIcon = R.drawable.ic_category_mf;
                        break;
                    case 74:
                        catalogIcon = R.drawable.ic_category_jk;
                        break;
                    case 86:
                        catalogIcon = R.drawable.ic_category_ly;
                        break;
                }
                HashMap<String, Object> map;
                String catalogName = obj.getString("catalogName");
                int teamCount = obj.getInt("teamCount");
                JSONArray childCatalogs = obj.getJSONArray("childCatalogs");
                total += teamCount;
                map = new HashMap<String, Object>();
                map.put("cataId", catalogId);
                map.put("cataIcon", catalogIcon);
                map.put("catalogName", catalogName);
                map.put("teamCount", teamCount);
                // nextImage is present only for catalogs that have children, so anything reading
                // the map must treat it as optional.
                if (childCatalogs.length() != 0) {
                    map.put("nextImage", R.drawable.reg_step_grey);
                }
                fullCatalogs.add(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> total_map = new HashMap<String, Object>();
        total_map.put("cataId", 0);
        total_map.put("cataIcon", R.drawable.ic_category_all);
        total_map.put("catalogName", "全部分类");
        total_map.put("teamCount", total);
        // Inserted at index 0, so each parsed catalog sits one position later than in
        // catalogArray. For example, counts 5 and 7 give 全部分类 12, then 5, then 7.
        fullCatalogs.add(0, total_map);

        return fullCatalogs;
    }

    final void showEmpty() {
        hideLoading();
        emptyView.setVisibility(View.VISIBLE);
        teamList.setVisibility(View.GONE);
        networkNullLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Uses the inherited showLoading(null) for the indicator, then hides the list, empty view
        // and network error.
        showLoading(null);
        emptyView.setVisibility(View.GONE);
        teamList.setVisibility(View.GONE);
        networkNullLayout.setVisibility(View.GONE);
    }

    final void showTeams() {
        teamList.setVisibility(View.VISIBLE);
        hideLoading();
        emptyView.setVisibility(View.GONE);
        networkNullLayout.setVisibility(View.GONE);
    }

    private void showNetworkError() {
        // Being private, this is reached only through loadIfOnline's offline branch;
        // initNetworkRetry sets the click listener for this layout.
        networkNullLayout.setVisibility(View.VISIBLE);
        teamList.setVisibility(View.GONE);
        hideLoading();
        emptyView.setVisibility(View.GONE);
    }

}
