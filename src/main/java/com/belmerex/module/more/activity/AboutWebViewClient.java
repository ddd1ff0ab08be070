/*
 * Calls hideLoading on the given BaseActivity whenever a page in the WebView finishes loading, and
 * serves as the base for other page clients.
 */
package com.belmerex.module.more.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belmerex.module.BaseActivity;

/**
 * 页面加载完成后隐藏加载提示；设置了 WebViewClient，链接就在本 WebView 中打开
 */
public class AboutWebViewClient extends WebViewClient {

	final BaseActivity activity;

	public AboutWebViewClient(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
	}
}
