/*
 * Reuses AboutWebViewClient unchanged but accepts only a GraphicDetailsActivity, so loading hides
 * when a page finishes.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.module.more.activity.AboutWebViewClient;

/**
 * 图文详情的 WebViewClient，同 AboutWebViewClient
 */
class BodyWebViewClient extends AboutWebViewClient {

	BodyWebViewClient(GraphicDetailsActivity activity) {
		super(activity);
	}
}
