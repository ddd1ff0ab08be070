/*
 * Shows the search screen with an input box, a search button and nine keyword labels. onCreate
 * binds the views, collects the nine labels in order into keywordViews, and sets up back and
 * search handlers. It then shows the loading indicator and starts SearchDataLoader on a new
 * thread. KeywordListHandler, created with this activity, is the handler for messages posted back
 * to this screen.
 */
package com.belmerex.module.purchase.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.common.upgrade.ApiClient;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Search extends BaseActivity {

	private Button searchButton;
	
	private TextView keywordView1, keywordView2, keywordView3, keywordView4, 
					keywordView5, keywordView6, keywordView7, keywordView8, keywordView9;
		
	/**
	 * Holds the nine labels in the order search_txt1 to search_txt9, so index 0 is the first
	 * label.
	 */
	List<TextView> keywordViews;
	
	EditText searchInput;
	
	JSONObject searchJson;
	
	ApiClient searchRequest;
	
	/**
	 * Built at field initialization with this activity, before onCreate runs.
	 */
	Handler handler = new KeywordListHandler(this);
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"搜索");
	}
	
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "搜索");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		searchButton = (Button) findViewById(R.id.search_btn);
		searchInput = (EditText) findViewById(R.id.search_edt);
		
		keywordView1 = (TextView) findViewById(R.id.search_txt1);
		keywordView2 = (TextView) findViewById(R.id.search_txt2);
		keywordView3 = (TextView) findViewById(R.id.search_txt3);
		keywordView4 = (TextView) findViewById(R.id.search_txt4);
		keywordView5 = (TextView) findViewById(R.id.search_txt5);
		keywordView6 = (TextView) findViewById(R.id.search_txt6);
		keywordView7 = (TextView) findViewById(R.id.search_txt7);
		keywordView8 = (TextView) findViewById(R.id.search_txt8);
		keywordView9 = (TextView) findViewById(R.id.search_txt9);
		
		// The list is filled before the loader thread starts, so it already holds all nine labels
		// once loading begins.
		keywordViews = new ArrayList<TextView>();
		
		keywordViews.add(keywordView1);
		keywordViews.add(keywordView2);
		keywordViews.add(keywordView3);
		keywordViews.add(keywordView4);
		keywordViews.add(keywordView5);
		keywordViews.add(keywordView6);
		keywordViews.add(keywordView7);
		keywordViews.add(keywordView8);
		keywordViews.add(keywordView9);
		
		findViewById(R.id.search_back).setOnClickListener(new SearchFinishListener(this));
		
		// The loading indicator is shown before the background load starts.
		showLoading(null);

		searchButton.setOnClickListener(new SearchClickListener(this));

		// The load runs on a plain new thread, so onCreate returns without waiting for it.
		new Thread(new SearchDataLoader(this)).start();
	}
}
