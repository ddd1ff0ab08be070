/*
 * Callback that QrCouponAdapter creates for each load: it holds one ImageView, and when
 * QrCodeLoader delivers a bitmap it sets the image and forces the view visible, because the
 * adapter hides the same view for used or expired coupons.
 */
package com.belmerex.common.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belmerex.common.upgrade.QrCodeLoader;

/**
 * 二维码生成后显示到券的 ImageView；复用的行可能被设为 GONE，这里重新显示
 */
class CouponImageListener implements QrCodeLoader.ImageCallback {

	final ImageView imageView;

	CouponImageListener(QrCouponAdapter adapter, ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
	}
}
