/*
 * Loads images into ImageViews through the shared Universal Image Loader singleton, which must be
 * initialised before the first load. One options object that enables memory and disk caching is
 * shared by all calls. The three public methods all make the same call.
 */
package com.belmerex.common.upgrade;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 异步加载网络图片到 ImageView，带内存和磁盘缓存（基于 BelmeRexApplication 初始化的 ImageLoader）
 */
public class NetworkImageLoader {

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public NetworkImageLoader(Context context) {
	}

	public void load(ImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view, OPTIONS);
	}

	public void loadImage(ImageView view, String url) {
		load(view, url);
	}

	public void displayImage(ImageView view, String url) {
		load(view, url);
	}
}
