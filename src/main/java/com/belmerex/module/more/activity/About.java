/*
 * Shows a titled web page whose title and URL arrive as intent extras "title" and "bodyUrl". The
 * callers are the About and Agreement click listeners. The back control finishes the activity, and
 * page views are reported to StatService under one label.
 */
package com.belmerex.module.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

public class About extends BaseActivity {

    private TextView titleView;
    private WebView webView;
    private String title;
    private String bodyUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //绑定控件
        titleView = (TextView) findViewById(R.id.about_title);
        webView = (WebView) findViewById(R.id.about_body);

        //绑定监听事件

        findViewById(R.id.about_back).setOnClickListener(new AboutBackClickListener(this));

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        bodyUrl = intent.getStringExtra("bodyUrl");

        titleView.setText(title);
        // The loading indicator is shown before the page loads. The client set below gets the
        // activity so it can react to page events.
        showLoading(null);
        webView.loadUrl(bodyUrl);
        webView.setWebViewClient(new AboutWebViewClient(this));

    }

    public void onResume() {
        super.onResume();
        // The label must match the one in onPause so each page start has its end.
        StatService.onPageStart(this, "关于");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "关于");
    }
}
