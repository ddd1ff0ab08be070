/*
 * Opens the shop's location in an external map app through a geo URI built from shopLat, shopLng
 * and shopAddr, after showing a toast. If starting that intent throws, for example when no
 * installed app handles geo URIs, it opens a driving-directions web page instead. That page uses
 * the application's stored position as the origin and the shop as the destination.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ToastUtil;

class ShopMapOpenListener implements View.OnClickListener{
	final ShopMsg shopMsgActivity;
	ShopMapOpenListener(ShopMsg shopMsgActivity){
		this.shopMsgActivity = shopMsgActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show(
				shopMsgActivity.getApplicationContext(),
				"即将打开第三方地图。。。");
		try {
			// For example, lat 1.5, lng 2.5 and address A give geo:1.5,2.5?q=A.
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("geo:"
							+ shopMsgActivity.shopLat + ","
							+ shopMsgActivity.shopLng + "?q="
							+ shopMsgActivity.shopAddr));
			shopMsgActivity.startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri
					.parse("http://api.map.baidu.com/direction?origin=latlng:"
							+ BelmeRexApplication.latitude
							+ ","
							+ BelmeRexApplication.longitude
							+ "|name:我的位置&destination=latlng:"
							+ shopMsgActivity.shopLat + ","
							+ shopMsgActivity.shopLng + "|name:"
							+ shopMsgActivity.shopAddr
							+ "&mode=driving&region="
							+ BelmeRexApplication.location
							+ "&output=html&src=演示应用|演示应用");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			shopMsgActivity.startActivity(intent);
		}
	}
}
