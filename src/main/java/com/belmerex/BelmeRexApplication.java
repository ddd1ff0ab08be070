/*
 * Sets up process-wide state when the application starts. onCreate first applies the debug flag to
 * the logger and the statistics service, then configures the shared ImageLoader, then fills the
 * public static fields with screen size, network state, package version and empty user values. Any
 * class can read or write those static fields. resetState puts the location and user fields back
 * to their startup values.
 */
package com.belmerex;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.NetUtils;
import com.umeng.socialize.utils.j;

public class BelmeRexApplication extends Application{

	
	//screenWidth
	public static int screenWidth;
	
	//screenHeight
	public static int screenHeight;
	
	//versionCode
	public static int versionCode;
	
	public static int unusedInt;
	
	public static int registerSource;
	
	public static double longitude;
	
	public static double latitude;
	
	//versionName
	public static String versionName;
	
	//userName
	public static String userName;
	
	//mobile
	public static String mobile;
	
	//location
	public static String location;
	
	public static String nickname;
	
	/**
	 * Starts at 14 and is not changed anywhere in this class.
	 */
	public static int currentCityId = 14;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before initImageLoader, which reads Logger.isDebug.
		setDebugMode(false);
		//初始化ImageLoader  
        BelmeRexApplication.initImageLoader(getApplicationContext());
        //初始化显示和版本信息
        initDisplayAndVersion();
	}

	private void setDebugMode(boolean mode){
		Logger.isDebug = mode;
		StatService.setDebugOn(mode);
		j.a = mode;
	}
	
	private void initDisplayAndVersion(){
		location = "位置";
		userName = "";
		nickname = "";
		mobile = "";
		AppConfig.networkType = NetUtils.getNetworkType(this.getApplicationContext());
		// A network type of 0 is read as no connection, and any other value counts as available.
		AppConfig.networkAvailable = AppConfig.networkType != 0;
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//获取版本信息
       try{
    	   // If this fails, versionCode and versionName keep their Java defaults, 0 and null, and
    	   // startup continues.
    	   PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
    	   versionCode = pInfo.versionCode;
    	   versionName = pInfo.versionName;
       }catch(Exception e){
    	   e.printStackTrace();
    	   Logger.error("BelmeRexApplication.NameNotFoundException", " "+e.getMessage());
       }
       
	}
	

    /**
     * Must run before any ImageLoader display call, because the library refuses to load images
     * until init has received a configuration.
     */
    public static void initImageLoader(Context context) {  
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY - 2 gives the loader threads priority 3.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);  
        builder.denyCacheImageMultipleSizesInMemory();  
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());  
        builder.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(2 * 1024 * 1024);
        builder.memoryCacheSizePercentage(13);
        builder.diskCacheSize(50 * 1024 * 1024);  
        // With LIFO, the most recently requested image is served first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);  
        if (Logger.isDebug) {  
        }
        // 开始构建  
        ImageLoader.getInstance().init(builder.build());  
    } 
    
    /**
     * 重置位置和用户相关的状态
     */
    public static void resetState(){
    	// Uses the same values that initDisplayAndVersion assigns, so the two methods must be kept
    	// in step.
    	location = "位置";
		userName = "";
		nickname = "";
		mobile = "";
    }
}
