/*
 * Shows a product list for a search keyword. onCreateView reads the keyword, sizes the thumbnails,
 * shows the host's loading view and starts TeamLoadTask on a new thread; TeamHandler is built
 * around this fragment. Unlike the shop list, the location stays 0.0 here.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

public class FragmentTeam extends Fragment {
	String keyword;
	ListView listView;
	TeamAdapter adapter;
	RelativeLayout emptyLayout;
	LinearLayout loadingLayout;
	private LinearLayout footerLayout;
	/**
	 * Paging starts at page 1 with loading false; these fields are package-private, so the task
	 * and handler in this package can reach them.
	 */
	int page=1;
	double longitude,latitude;
	boolean loading=false;
	int thumbWidth,rowHeight;
	Context context;
	BaseActivity activity;
    Handler handler=new TeamHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品列表");
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.search_fragment_team, null);
		emptyLayout=(RelativeLayout)view.findViewById(R.id.fragment_team_empty);
		listView=(ListView)view.findViewById(R.id.fragment_team_listview);
		//基础信息
		longitude=0.0;
		latitude=0.0;
		Bundle bundle=getArguments();
		keyword=bundle.getString("keyword");
		context=getActivity();
		thumbWidth= DensityUtil.dpToPx(context, 100.0F);
		// Integer division runs first, so a 301-pixel thumbnail gives 150 * 3 = 450, the same as
		// 300.
		rowHeight=thumbWidth/2*3;
		//load
		activity=(BaseActivity)context;
	    activity.showLoading(null);
		loadTeams();
		return view;
	}
	void loadTeams(){
		new Thread(new TeamLoadTask(this)).start();
	}
}
