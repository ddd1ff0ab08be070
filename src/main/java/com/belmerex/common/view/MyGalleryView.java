/*
 * A plain Gallery subclass that only offers the constructor layout inflation needs and adds no
 * behavior.
 */
package com.belmerex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 图片浏览用的 Gallery，由布局文件创建
 */
@SuppressWarnings("deprecation")
public class MyGalleryView extends Gallery {

	public MyGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
