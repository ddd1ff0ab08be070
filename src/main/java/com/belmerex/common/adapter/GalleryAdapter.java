/*
 * Feeds a Gallery one full-size image per URL, loaded through Universal Image Loader with a
 * placeholder and a fade-in. Each view writes to a shared counter TextView when the gallery
 * selects it, showing the one-based position over the total. The total is taken once from
 * urls.size() at construction, while getCount reads the list size on each call.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Built once and reused for every image. It caches in memory and on disk, decodes at a
	 * power-of-two sample size in RGB_565, and fades images in over 100 ms.
	 */
	private DisplayImageOptions options;

	private ArrayList<String> urls;
	private TextView counter;
	/**
	 * Total shown after the slash in the counter, fixed when the adapter is constructed.
	 */
	private int count;

	public GalleryAdapter(Context context, ArrayList<String> urls,
			TextView counter) {
		this.context = context;
		this.urls = urls;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.anim.loadings_fff_round)
				.showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.anim.loadings_fff_round).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(100))
				.build();
		this.counter = counter;
		count = urls.size();
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new ImageView is made for every call, and convertView is not reused. The gallery
		// selects the image in view (and deselects the others), so the counter follows the
		// selection rather than the views built for the images next to it.
		ImageView imageView = new ImageView(context) {
			@Override
			public void setSelected(boolean selected) {
				super.setSelected(selected);
				if (selected) {
					// Evaluated left to right, so position+1 is added as integers before
					// concatenation; at position 0 of 5 images this reads "1/5".
					counter.setText(position+1+"/"+count);
				}
			}
		};
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Shows the local placeholder at once; the loader replaces it when the bitmap arrives.
		imageView.setImageResource(R.drawable.loading);
		ImageLoader.getInstance()
				.displayImage(urls.get(position), imageView, options);

		return imageView;

	}

}
