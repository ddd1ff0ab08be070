/*
 * Thin subclass that adds aliases taking (url, view) in that order. Both display methods ignore
 * the flag and forward to NetworkImageLoader.load with the two arguments swapped.
 */
package com.belmerex.common.upgrade;

import android.content.Context;
import android.widget.ImageView;

/**
 * 同 NetworkImageLoader，参数顺序为(url, view, flag)；调用处都传 false，flag 不起作用
 */
public class ImageCacheLoader extends NetworkImageLoader {

	public ImageCacheLoader(Context context) {
		super(context);
	}

	public void display(String url, ImageView view, boolean flag) {
		load(view, url);
	}

	public void displayImage(String url, ImageView view, boolean flag) {
		load(view, url);
	}
}
