/*
 * Parses the user-info response for PersonalFragment. On state 1 it shows the name and balance and
 * stores the name and mobile in BelmeRexApplication. Otherwise it toasts an error, marks the user
 * logged out in the "pz_sp" preferences, clears userName and mobile, and returns to MainActivity
 * tab 2. Any exception is only logged.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.module.MainActivity;

import org.json.JSONObject;

class UserInfoCallback implements ResponseCallback {

	final PersonalFragment fragment;

	UserInfoCallback(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String json) {
		try {
			fragment.userInfo = new JSONObject(json);
			int state = fragment.userInfo.getInt("state");
			if (state == 1) {
				JSONObject jsonObject = fragment.userInfo.getJSONObject("data");
				String username = jsonObject.getString("name");
				String mobile = jsonObject.getString("mobile");
				fragment.userNameText.setText(username);
				// nickname holds the name and mobile holds the mobile. AccountClickListener opens
				// the account only when nickname is non-empty.
				BelmeRexApplication.nickname = username;
				BelmeRexApplication.mobile = mobile;
				// The balance is formatted by PriceFormatter and followed by a tab and "RMB".
				fragment.balanceText
						.setText(PriceFormatter
								.format(jsonObject.getString("money")) + "\t RMB");
			} else {
				String errorToast = "请重新登录";
				// The error text is read only when the raw response contains "msg". If err is then
				// missing, the exception skips the toast and the logout, and optString falls back
				// to an empty string.
				if (fragment.userInfo.toString().contains("msg")) {
					JSONObject errjson = fragment.userInfo.getJSONObject("err");
					errorToast = errjson.optString("msg", "");
				}
				Toast.makeText(fragment.getActivity(), errorToast, Toast.LENGTH_SHORT)
						.show();
				SharedPreferences sp = fragment.getActivity()
						.getSharedPreferences(("pz_sp"), Activity.MODE_PRIVATE);
				// commit writes synchronously, so the logged-out flag is saved before MainActivity
				// starts.
				sp.edit().putBoolean("newislogin", false).commit();
				BelmeRexApplication.userName = "";
				BelmeRexApplication.mobile = "";

				Intent noLoginIntent = new Intent(fragment.getActivity(), MainActivity.class);
				noLoginIntent.putExtra("showTab", 2);
				noLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(noLoginIntent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
