/*
 * Shows a shop list for a search keyword. onCreateView reads the keyword from the fragment
 * arguments and the location from BelmeRexApplication, shows the host's loading view and starts
 * ShopLoadTask on a new thread. ShopHandler is built around this fragment.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

public class FragmentShop extends Fragment {
	ListView listView;
	double longitude,latitude;
	String keyword;
	Context context;
	BaseActivity activity;
    Handler handler=new ShopHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "购物车");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "购物车");
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.search_fragment_shop, null);
		listView=(ListView)view.findViewById(R.id.fragment_shop_listview);
		//基础信息
		Bundle bundle=getArguments();
		keyword=bundle.getString("keyword");
		longitude=BelmeRexApplication.longitude;
		latitude=BelmeRexApplication.latitude;
		context=getActivity();
		// The host activity must be a BaseActivity, since both the cast and showLoading depend on
		// it.
		activity=(BaseActivity)context;
	    activity.showLoading(null);
		loadShops();
		return view;
	}
	private void loadShops(){
		new Thread(new ShopLoadTask(this)).start();
	}
}
