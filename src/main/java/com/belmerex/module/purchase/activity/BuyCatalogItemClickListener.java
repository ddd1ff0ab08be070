/*
 * Click listener for one catalog entry in BuyFragment. It carries that entry's id and name and
 * opens the BuyCatalog activity with them as extras, but only while the network flag is set.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.Logger;

class BuyCatalogItemClickListener implements View.OnClickListener {

	final BuyFragment fragment;
	
	final int cataId;
	final String cataName;
	
	BuyCatalogItemClickListener(BuyFragment fragment, int cataId, String cataName) {
		this.fragment = fragment;
		this.cataId = cataId;
		this.cataName = cataName;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, BuyCatalog.class);
		
		// BuyCatalog reads these extras back under the keys "cataId" and "cataName", so the key
		// strings must match on both sides.
		intent.putExtra("cataId", cataId);
	    intent.putExtra("cataName", cataName);
	    
	    Logger.debug("mylog", AppConfig.networkAvailable+"");
		// The intent is started only while AppConfig.networkAvailable is set; otherwise it is
		// dropped.
		if (AppConfig.networkAvailable) fragment.startActivity(intent);
	}

}
