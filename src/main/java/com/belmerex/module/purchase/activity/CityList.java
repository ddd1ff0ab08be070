/*
 * Lets the user pick a city. It first locates the device with AMap, then requests a city list for
 * the resulting coordinates and lays the cities out as rows of three buttons. onCreate calls
 * initLocation, which hides the list, shows loading and starts network-only location updates. The
 * first onLocationChanged stores the fix or falls back on saved coordinates, shows a city name,
 * stops locating and calls requestCityList with a CityListCallback. addCityRows and
 * addRecentCities build the button rows, and callAddRecentCities exposes the private
 * addRecentCities as a static call. onPause tears location down, and onResume restarts it only if
 * no city has been named yet.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.belmerex.prefs.PreferenceHelper;
import com.belmerex.common.adapter.CityListAdapter;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.view.MyLetterView;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityList extends BaseActivity implements AMapLocationListener, MyLetterView.OnTouchLetterChangeListener{
	private TextView currentCityView;  //当前城市的textview
	ListView cityListView;  //城市列表
	private MyLetterView letterView;  //字母索引
	private FrameLayout listContainer;
	TextView letterHintView;  //选中的字母提示
	private double longitude;  //经度
	private double latitude;   //纬度
	String cityName;   //城市名称
	private LocationManagerProxy locationManager;  //高德定位服务
	private static final String TAG="CityList";
	private int cityItemWidth;  //设置城市item宽度
	private int cityItemHeight;  //设置城市item高度
    private Context activityContext;  //上下文
    PreferenceHelper recentCityStore;  //保存最近浏览过的城市
    //最近浏览的城市list
    ArrayList<String> recentCityNames = new ArrayList<String>();
    ArrayList<String> cityNames = new ArrayList<String>(); // 城市
    ArrayList<Integer> cityIds = new ArrayList<Integer>(); // 城市ID
    private int[] positionBuffer = new int[2];
    private int recentCityCount;  //一个存放最近浏览的城市个数
    CityListAdapter cityAdapter;  //城市列表适配器
    List<Map<String, Object>> cityItems;  //城市列表
    int currentCityId;

    Handler headerHandler = new CityListHeaderHandler(this);

    Handler letterHintHandler = new CityListHideHandler(this);

    // 供 Handler 调用
    static void callAddRecentCities(CityList activity, LinearLayout ll) {
        activity.addRecentCities(ll);
    }

    // 字母索引关联城市列表
    void setupLetterView() {
        letterView.setListView(cityListView);
    }

	 /**
     * 激活当前的当前窗口 展示在最前方
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "城市列表");
        // 离开时尚未定位到则重新定位
        if (locationManager == null && cityName == null) {
            initLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "城市列表");
        // 退出时停止定位
        stopLocating();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);

        recentCityStore = PreferenceHelper.getInstance(this);

		letterHintView = (TextView)findViewById(R.id.city_txtletter);  //城市字母提示
		currentCityView = (TextView)findViewById(R.id.city_currentcity);  //城市
		cityListView = (ListView)findViewById(R.id.city_listView);  //城市列表
		letterView = (MyLetterView)findViewById(R.id.city_letterView);  //字母索引
		listContainer = (FrameLayout) findViewById(R.id.city_list_container);

		letterView.setOnTouchLetterChangeListener(this);  //设置字母改变事件

        initLocation();
	}

    /**
     * 初始化 当前城市location
     */
    private void initLocation(){
        // dip2px below needs this context; it is this activity either way.
        activityContext = this;

        // The container stays hidden until addCityRows has built every row.
        listContainer.setVisibility(View.GONE);  //隐藏城市列表
        showLoading(null);  //显示loading布局

        /**城市item的height width**/
        cityItemWidth=DensityUtil.dip2px(activityContext,80);
        cityItemHeight=DensityUtil.dip2px(activityContext,30);

        /**读取经纬度**/
        SharedPreferences sps = getSharedPreferences("pz_sp",Context.MODE_PRIVATE);
        // onLocationChanged writes these values as plain double strings, so they parse back here.
        // The defaults apply until a fix has been saved.
        longitude = Double.valueOf(sps.getString("lng", "116.3973999"));
        latitude = Double.valueOf(sps.getString("lat", "39.90920954"));

        //begin location
        locationManager =  LocationManagerProxy.getInstance(this);
        // Network provider only, with updates at most every 5000 ms or 10 m and GPS switched off.
        // onLocationChanged stops updates after its first call.
        locationManager.requestLocationData("lbs",5000,10,this);  //定位监听器
        locationManager.setGpsEnable(false);
    }

    /**
     * 添加最近访问过的城市
     */
    private void addRecentCities(LinearLayout ll){
        ArrayList<String> recentCityList = new ArrayList<String>();
        // The saved count tells getStringList how many entries to read under latelyCity. A null
        // result skips the whole block and adds no row.
        recentCityCount = recentCityStore.getInt("citySize",0);  //最近浏览的城市
        recentCityList = recentCityStore.getStringList("latelyCity", recentCityCount);
        if (recentCityList != null) {
            // Lookups need cityItems to be filled already. Each pass adds exactly one id, so
            // recentCityIds ends up as long as recentCityList.
            ArrayList<Integer> recentCityIds = new ArrayList<Integer>();
            // 获取历史选中的城市的id
            for (int ii = 0; ii < recentCityList.size(); ii++) {
                // One id per name, the first match, or 14 when the name is not in the list, so
                // each id stays at its name's position.
                for (int k = 0; k < cityItems.size(); k++) {
                    Map<String, Object> cityMap = cityItems.get(k);
                    if (cityMap.get("cityName").toString().equals(recentCityList.get(ii))) {
                        recentCityIds.add(((Integer) (cityMap.get("cityId"))));
                        break;
                    }
                }
                // Example: recent [A, X] where only A is in cityItems. After ii = 0 the size is 1.
                // For ii = 1 nothing matches, the size stays 1, which equals ii, so 14 goes in at
                // index 1.
                if (recentCityIds.size() == ii) {
                    recentCityIds.add(14);
                }
            }
            RelativeLayout rlFirst = new RelativeLayout(getApplicationContext());
            // The recent row has a fixed height of 100 px, while addCityRows rows wrap their
            // content.
            LinearLayout.LayoutParams rlPa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
            rlPa.setMargins(0, 10, 0, 0);
            rlFirst.setLayoutParams(rlPa);

            // At most three recent cities are shown: five stored names give cl = 3, two give cl =
            // 2.
            int cl = recentCityList.size() > 3 ? 3 : recentCityList.size();
            int l;
            for (l = 0; l < cl; l++) {
                String recentCityName = recentCityList.get(l);
                int cityid = 14;
                if (recentCityIds.size() != 0 && recentCityIds.size() > l) {
                    cityid = recentCityIds.get(l);
                }
                TextView cityView = new TextView(getApplicationContext());
                RelativeLayout.LayoutParams rpa = new RelativeLayout.LayoutParams(cityItemWidth, cityItemHeight);
                cityView.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);
                cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cityView.setTextColor(getResources().getColor(R.color.gray));
                cityView.setText(recentCityName);
                cityView.setBackgroundResource(R.drawable.circle_white_bg_shape);

                recentCityNames.add(recentCityName);
                // Recent buttons use CitySelectClickListener; rows from addCityRows use
                // HotCityClickListener.
                cityView.setOnClickListener(new CitySelectClickListener(this,cityid,recentCityName));

                // Slot 0 aligns left, slot 1 centers and slot 2 aligns right, the same
                // three-column placement addCityRows uses.
                if (l == 0) {
                    rpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rpa.addRule(RelativeLayout.CENTER_VERTICAL);
                } else if (l == 1) {
                    rpa.addRule(RelativeLayout.CENTER_IN_PARENT);
                    rpa.addRule(RelativeLayout.CENTER_VERTICAL);
                } else if (l == 2) {
                    rpa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rpa.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                rlFirst.addView(cityView, rpa);
            }

            ll.addView(rlFirst);
        }
    }

    /**
     * 请求城市列表
     */
    private void requestCityList(){
        // Uses the longitude and latitude fields as onLocationChanged left them: either the new
        // fix or the saved or default values.
        TeamApi cityListApi = new TeamApi();
        cityListApi.requestCityList(longitude, latitude, new CityListCallback(this));
    }

    /**
     * 添加城市分割 每行排列三个
     */
	public void addCityRows(LinearLayout ll, ArrayList<String> cityNames ,ArrayList<Integer> cityIds) {
		// The names and ids are read by the same index, so the ids list must be at least as long
		// as the names list. Rows are size / 3 + 1, and each row takes min(3, remaining). For 7
		// cities that gives 3 rows of 3, 3 and 1, with totalCityCount going 7, 4, 1.
		int totalCityCount = cityNames.size();
		    int cityIndex = 0;
			for (int i = 0; i < cityNames.size() / 3 + 1; i++) {
				RelativeLayout rlFirst = new RelativeLayout(getApplicationContext());
				LinearLayout.LayoutParams rlPa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);  //宽高
				rlPa.setMargins(0, 10, 0, 0);  //外边距
				rlFirst.setLayoutParams(rlPa);
				rlFirst.setPadding(2, 2, 2, 2);  //内边距

				int cl = totalCityCount > 3 ? 3 : totalCityCount;
				for (int l = 0; l < cl; l++, cityIndex++) {
					TextView cityView = new TextView(getApplicationContext());
					int cityid = cityIds.get(cityIndex);
					String cityName = cityNames.get(cityIndex);
					
					RelativeLayout.LayoutParams rpa = new RelativeLayout.LayoutParams(cityItemWidth , cityItemHeight);

					cityView.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
					cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					cityView.setTextColor(getResources().getColor(R.color.gray));
					cityView.setBackgroundResource(R.drawable.circle_white_bg_shape); 
					
					cityView.setOnClickListener(new HotCityClickListener(this,cityid,cityName));
					cityView.setText(cityNames.get(cityIndex));
					 
					if (l == 0) {
						rpa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						rpa.addRule(RelativeLayout.CENTER_VERTICAL);
					} else if (l == 1) {
						rpa.addRule(RelativeLayout.CENTER_IN_PARENT);
						rpa.addRule(RelativeLayout.CENTER_VERTICAL);
					} else if (l == 2) {
						rpa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						rpa.addRule(RelativeLayout.CENTER_VERTICAL);
					}
					rlFirst.addView(cityView, rpa);
				}
				totalCityCount = totalCityCount - 3;
				ll.addView(rlFirst);
			}
			// Loading hides and the container appears only after all rows are added, reversing the
			// state set in initLocation.
			this.hideLoading();
			listContainer.setVisibility(View.VISIBLE);
		}

    /**
     * 定位监听器
     * @param amapLocation 定位信息
     */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 首先读取之前存储的经纬度
		SharedPreferences sps = getSharedPreferences("pz_sp",Context.MODE_PRIVATE);
		// Re-read first, so that without a fix the request below still uses the last saved
		// position or the defaults.
		longitude = Double.valueOf(sps.getString("lng", "116.3973999"));
		latitude = Double.valueOf(sps.getString("lat", "39.90920954"));

        //获取设备当前定位的城市
		if (BelmeRexApplication.location != null) {
			currentCityView.setText(BelmeRexApplication.location);
		}

		// The fallback name is set before the checks, so every failure branch still shows a name
		// and leaves cityName non-null.
		cityName = "北京";
		// Only error code 0 counts as a fix. No location shows the failure alone, code 31 gets the
		// permission hint, and any other code is shown as a number.
		if (amapLocation != null&& amapLocation.getAMapException().getErrorCode() == 0) {
			//定位过
			//存储新的经纬度
			longitude = amapLocation.getLongitude();
			latitude = amapLocation.getLatitude();

			//将经纬度存放在缓存中
			SharedPreferences.Editor editor = sps.edit();
			// Stored through string concatenation, so the Double.valueOf calls read them back.
			editor.putString("lng", longitude + "");
			editor.putString("lat", latitude + "");
			editor.commit();

			//城市名称
			cityName = amapLocation.getCity();
            //拆分出剩余的城名
			cityName = cityName.replace("市", "");
		}else if(amapLocation == null){
			Toast.makeText(CityList.this, "定位失败",Toast.LENGTH_SHORT).show();
		}else if(amapLocation.getAMapException().getErrorCode() == 31){
            //定位失败
			Toast.makeText(CityList.this, "哎呦不知道您在哪\n请检查您的管理软件允许品质团应用获取定位权限", Toast.LENGTH_SHORT).show();
        }else{
			Toast.makeText(CityList.this, "定位失败，错误代码为："+amapLocation.getAMapException().getErrorCode(),Toast.LENGTH_SHORT).show();
		}
       //更新显示
        currentCityView.setText(cityName);
       //停止定位
        this.stopLocating();
       //请求城市列表
        requestCityList();
	}

    /**
     * 停止定位
     */
	private void stopLocating(){
		// The null check allows a second call, as from onLocationChanged and then onPause.
		// onResume tests the nulled field.
		if (locationManager != null) {
			// 移除定位请求
			locationManager.removeUpdates(this);
			// 销毁定位
			locationManager.destroy();
		}
		locationManager = null;
	}

    //位置监听
	@Override
	public void onLocationChanged(Location location) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onProviderDisabled(String provider) {}

	/**
	 *  字母改变事件触发
	 */
	@Override
	public void onLetterChanged(String letter,boolean touchFlag) {
		// While the finger is on the index, the hint letter shows and the list jumps to that
		// letter's section, but only once cityAdapter exists. On release, the work goes to
		// CityListDelayedTask on a new thread rather than touching views here.
		if(touchFlag){
			if(cityAdapter!=null){
				letterHintView.setText(letter);
				letterHintView.setVisibility(View.VISIBLE);
				int position = cityAdapter.getPositionForSection(letter);
				cityListView.setSelection(position);
			}
		}else{
			new Thread(new CityListDelayedTask(this)).start();
		}
	}
}
