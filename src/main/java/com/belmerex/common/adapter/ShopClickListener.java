/*
 * Opens the ShopMsg screen for one branch row. It copies the map's "branchName", "lng", "lat",
 * "address" and "phone" into the extras shopName, shopLng, shopLat, shopAddr and shopPhone. The
 * casts run at click time, so a wrongly typed value fails only when the row is tapped.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.purchase.activity.ShopMsg;

import java.util.Map;

class ShopClickListener implements View.OnClickListener {

	final BranchAdapter adapter;
	final Map item;

	ShopClickListener(BranchAdapter adapter,Map item) {

		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.context, ShopMsg.class);
		intent.putExtra("shopName", (String) item.get("branchName"));
		intent.putExtra("shopLng",(Double) item.get("lng"));
		intent.putExtra("shopLat", (Double) item.get("lat"));
		intent.putExtra("shopAddr", (String) item.get("address"));
		intent.putExtra("shopPhone", (String) item.get("phone"));
		adapter.context.startActivity(intent);
		
	}

}
