/*
 * Handles the purchase button on the team details screen. With an empty user name it shows a login
 * dialog, whose two choices go to LoginDialogListener and RegisterDialogListener. Otherwise it
 * reads the title, price and bulletin entries from the activity's extra JSON and opens ExpDeal for
 * category 1, or Deal for any other category.
 */
package com.belmerex.module.purchase.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmerex.BelmeRexApplication;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PurchaseClickListener implements OnClickListener {
	
	final GraphicDetailsActivity activity;
	
	PurchaseClickListener(GraphicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(BelmeRexApplication.userName)) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			@SuppressLint("InflateParams")
			View dialog_view = inflater.inflate(R.layout.dialog_login, null);
			Dialog dialog_login = new Dialog(activity, R.style.dialog_style);
			dialog_login.setContentView(dialog_view);
			dialog_login.setCanceledOnTouchOutside(true);
			dialog_login.show();
			// Width and height are set to WRAP_CONTENT on the window after show(), so the dialog
			// takes the size of its layout.
			Window window = dialog_login.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			TextView text_login = (TextView) dialog_view
					.findViewById(R.id.dialog_login_text2);
			TextView text_register = (TextView) dialog_view
					.findViewById(R.id.dialog_login_text3);

			text_login.setOnClickListener(new LoginDialogListener(this, dialog_login));
			text_register.setOnClickListener(new RegisterDialogListener(this, dialog_login));
		} else {
			// These defaults stay if the JSON lookup fails part way, so the next screen still
			// opens, with an empty title or price.
			String title = "";
			String teamprice = "";
			Boolean haveTypeList = false;
			ArrayList<String> bulletinStrings = new ArrayList<String>();

			try {
				title = activity.extraJson.getString("title");
				teamprice = activity.extraJson.getString("teamPrice");
				JSONArray bulletArray = activity.extraJson.getJSONArray("bulletin");
				if (bulletArray.length() != 0) {
					haveTypeList = true;
					for (int i = 0; i < bulletArray.length(); i++) {
						JSONObject itemJson = bulletArray.getJSONObject(i);
						bulletinStrings.add(itemJson.getString("buetin"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Intent intent = new Intent();
			intent.putExtra("teamid", activity.teamId);
			intent.putExtra("title", title);
			intent.putExtra("teamprice", teamprice);
			// Only ExpDeal gets haveTypeList and, when it is true, the bulletin strings; Deal
			// receives just the team id, title and price.
			if (activity.cataType == 1) {
				intent.setClass(activity, ExpDeal.class);
				intent.putExtra("haveTypeList", haveTypeList);
				if (haveTypeList) {
					intent.putStringArrayListExtra("bulletin", bulletinStrings);
				}
			} else {
				intent.setClass(activity, Deal.class);
			}
			activity.startActivity(intent);
		}

	}

}
