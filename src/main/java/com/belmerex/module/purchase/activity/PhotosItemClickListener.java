/*
 * Tapping any picture in the photo list closes the photo screen. The tapped position and id are
 * not used.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 美图页面图片列表点击事件
 */
class PhotosItemClickListener implements AdapterView.OnItemClickListener {
    final DetailPhotos photos;

    PhotosItemClickListener(DetailPhotos photos) {
        this.photos = photos;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        photos.finish();
    }
}
