/*
 * Applies the loaded detail to GraphicDetailsActivity. It ignores the message and reads
 * activity.detailJson, so that field must be set before the message is sent. State 1 copies the
 * data fields onto the activity, shows fixationLayout and fills the prices; any other state hides
 * fixationLayout.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;

class GraphicDetailsHandler extends Handler {
	
	final GraphicDetailsActivity activity;
	
	GraphicDetailsHandler(GraphicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			if (activity.detailJson != null) {
				if (activity.detailJson.getInt("state") == 1) {
					activity.extraJson = activity.detailJson.getJSONObject("data");
					activity.cataType = activity.extraJson.getInt("catatype");
					activity.teamPrice = activity.extraJson.getString("teamPrice");
					activity.marketPrice = activity.extraJson.getString("marketPrice");
					activity.fixationLayout.setVisibility(View.VISIBLE);
					activity.fillPrices();
				} else {
					activity.fixationLayout.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
		}
	}
	
}
