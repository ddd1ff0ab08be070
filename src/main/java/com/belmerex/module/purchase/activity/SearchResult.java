/*
 * Shows search results for the "keyword" intent extra as two tabbed fragments, team and shop, that
 * share one frame. initContent creates both fragments and shows the team fragment first.
 * switchFragment adds a fragment the first time it is shown and afterwards only hides and shows.
 * switchTab only restyles the two tab labels. Page start and end are reported to StatService in
 * onResume and onPause.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

public class SearchResult extends BaseActivity{
	
	private String keyword;
	private TextView titleText;
	private TextView teamTab;
	private TextView shopTab;
	/**
	 * Stays true until the first fragment is added. That first add has no visible fragment to
	 * hide.
	 */
	private boolean firstAdd = true;
	Fragment teamFragment;
	Fragment shopFragment;
	boolean teamSelected = true;
	
	
	private ImageView resultImage;

	// Lets the tab click listeners switch tabs
	static void selectTab(SearchResult activity, boolean tabTeam) {
		activity.switchTab(tabTeam);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "搜索结果");
	}
	 
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "搜索结果");
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: initContent adds the tabs anew, as on the first start.
		super.onCreate(null);
		setContentView(R.layout.activity_search_result);
		titleText = (TextView) findViewById(R.id.search_result_title);
		teamTab = (TextView) findViewById(R.id.search_resulp_teamtxt);
		shopTab = (TextView) findViewById(R.id.search_resulp_shoptxt);
		
		initContent();
		bindListeners();
	}
	
	/**
	 * Example: initContent calls this with (shop, team). Team is not yet added and firstAdd is
	 * true, so team is added alone. Later, (team, shop) hides team and adds shop. Once both are
	 * added, each call is only hide(from).show(to).
	 */
	final void switchFragment(Fragment from, Fragment to) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		if (!to.isAdded()) {
			if (firstAdd) {
				firstAdd = false;
				ft.add(R.id.search_result_frame, to).commit();
			} else {
				ft.hide(from).add(R.id.search_result_frame, to).commit();
			}
		} else {
			ft.hide(from).show(to).commit();
		}
	}
	
	//Tab change
	private void switchTab(boolean tabTeam) {
		// Only label colors, backgrounds and enabled state change here. The selected tab is
		// disabled so it ignores further taps.
		if (tabTeam) {
			teamTab.setTextColor(getResources().getColor(R.color.red_buy));
			teamTab.setBackgroundResource(R.drawable.search_resulp_team);
			
			shopTab.setEnabled(true);
			teamTab.setEnabled(false);
			
			shopTab.setTextColor(getResources().getColor(R.color.white));
			shopTab.setBackgroundResource(R.drawable.search_resulp_shopno);
		} else {
			teamTab.setTextColor(getResources().getColor(R.color.white));
			teamTab.setBackgroundResource(R.drawable.search_resulp_teamno);
			
			teamTab.setEnabled(true);
			shopTab.setEnabled(false);
			
			shopTab.setTextColor(getResources().getColor(R.color.red_buy));
			shopTab.setBackgroundResource(R.drawable.search_resulp_shop);
		}
	}
	
	private void initContent() {
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");

		titleText.setText(keyword);
		
		teamFragment = new FragmentTeam();
		shopFragment = new FragmentShop();
		
		// The same Bundle holding the keyword is passed to both fragments.
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		
		teamFragment.setArguments(args);
		shopFragment.setArguments(args);
		
		// Runs before any tab is tapped, so the team fragment is the first one added and shown.
		switchFragment(shopFragment, teamFragment);
	}
	
	private void bindListeners() {
		findViewById(R.id.search_result_back).setOnClickListener(new ResultFinishListener(this));
		teamTab.setOnClickListener(new TeamTabClickListener(this));
		shopTab.setOnClickListener(new ShopTabClickListener(this));
	}
	/**
	 * Empty and without a super call, so no saved view state is restored after recreation.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
	}
}
