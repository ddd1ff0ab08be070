/*
 * Shows a product's rich body in a WebView, loaded from a URL in the launching intent, while
 * DetailLoadThread runs in the background; GraphicDetailsHandler is built around this activity.
 * fillPrices writes the team and market prices and only at that point attaches the buy listener.
 * Until fillPrices runs, the buy button has no listener.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import org.json.JSONObject;

public class GraphicDetailsActivity extends BaseActivity{

	final Handler handler=new GraphicDetailsHandler(this);
	int teamId,cataType;
	private String title,bodyUrl,teamPriceText,marketPriceText;
	String teamPrice,marketPrice;
	private TextView titleView,teamPriceView,marketPriceView;
	RelativeLayout fixationLayout;
	private WebView bodyWebView;
	private Button buyButton;
	JSONObject extraJson,detailJson;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_graphicdetails);
		titleView=(TextView)findViewById(R.id.graphicdetails_title);
		bodyWebView=(WebView)findViewById(R.id.graphicdetails_body);
		fixationLayout=(RelativeLayout)findViewById(R.id.graphicdetails_rl_fixation);
		teamPriceView=(TextView)findViewById(R.id.graphicdetails_fix_teamprice);
		marketPriceView=(TextView)findViewById(R.id.graphicdetails_fix_marketprice);
		// setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
		// turned back on after it, not before.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
		marketPriceView.getPaint().setAntiAlias(true);//抗锯齿
		buyButton=(Button)findViewById(R.id.graphicdetails_fix_buy);
		findViewById(R.id.graphicdetails_back).setOnClickListener(new FinishClickListener(this));
		intent=getIntent();
		title=intent.getStringExtra("title");
		bodyUrl=intent.getStringExtra("bodyUrl");
		teamId=intent.getIntExtra("teamId", 0);
		titleView.setText(title);
		// Started before the WebView is set up, so the page load and the detail fetch run side by
		// side.
		new DetailLoadThread(this).start();

		WebSettings webSettings=bodyWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		bodyWebView.loadUrl(bodyUrl);
		bodyWebView.setWebViewClient(new BodyWebViewClient(this));
	}
	/**
	 * Needs teamPrice and marketPrice already set and writes to views, so it must run on the main
	 * thread. The team price is shown bare, while the market price is wrapped in format_yuan_s.
	 */
	protected void fillPrices(){
		teamPriceText=PriceFormatter.format(teamPrice);
		teamPriceView.setText(teamPriceText);
		marketPriceText=PriceFormatter.format(marketPrice);
		String marketPriceStr=String.format(getResources().getString(R.string.format_yuan_s),marketPriceText);
		marketPriceView.setText(marketPriceStr);
		buyButton.setOnClickListener(new PurchaseClickListener(this));
	}
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "图文详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "图文详情");
    }
}
