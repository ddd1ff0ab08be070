/*
 * Handles the login choice in the purchase login dialog: it opens Login with the team's id,
 * category, image, title, price and bulletin entries, so the purchase context goes along, then
 * cancels the dialog.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.module.personal.activity.Login;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginDialogListener implements OnClickListener {

	final PurchaseClickListener owner;
	final Dialog dialog;
	
	LoginDialogListener(PurchaseClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, Login.class);
		intent.putExtra("from", 1);
		intent.putExtra("catatype", owner.activity.cataType);
		intent.putExtra("teamid", owner.activity.teamId);
		intent.putExtra("teamImage", owner.activity.intent.getStringExtra("teamImage"));
		// A JSONException stops the copying of the remaining fields, but extras already added stay
		// and Login still starts.
		try {
			intent.putExtra("title", owner.activity.extraJson.getString("title"));
			intent.putExtra("title2", owner.activity.extraJson.getString("title2"));
			intent.putExtra("teamPrice", owner.activity.extraJson.getString("teamPrice"));
			ArrayList<String> bulletinStrings = new ArrayList<String>();
			JSONArray bulletinJson = owner.activity.extraJson.getJSONArray("bulletin");
			// haveTypeList and the bulletin list are added only when the array has entries, and
			// each entry's buetin string is collected in order.
			if (bulletinJson.length() != 0) {
				intent.putExtra("haveTypeList", true);
				for (int i = 0; i < bulletinJson.length(); i++) {
					JSONObject itemJson = bulletinJson.getJSONObject(i);
					bulletinStrings.add(itemJson.getString("buetin"));
				}
				intent.putStringArrayListExtra("bulletin", bulletinStrings);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		owner.activity.startActivity(intent);
		dialog.cancel();
	}

}
