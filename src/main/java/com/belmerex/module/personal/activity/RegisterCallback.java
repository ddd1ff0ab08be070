/*
 * Handles the registration response. State 2 shows the server's err.msg; state 1 stores the mobile
 * and username globally and returns to MainActivity's tab 2. Any other state changes nothing, and
 * parse errors are only logged.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.module.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ResponseCallback {

	final RegisterPasswordFragment fragment;

	RegisterCallback(RegisterPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String json) {
		try {
			// The parsed response is kept on the fragment, so it stays reachable after this call.
			fragment.responseJson = new JSONObject(json);
			int state = fragment.responseJson.getInt("state");
			if (state == 2) {
				fragment.errorText.setText(fragment.responseJson.getJSONObject("err")
						.getString("msg"));
				fragment.errorText.setVisibility(View.VISIBLE);
			} else if (state == 1) {
				fragment.errorText.setVisibility(View.GONE);
				// mobile holds the mobile, matching UserInfoCallback.
				BelmeRexApplication.mobile = fragment.mobile;
				// userName receives data.username; UserInfoCallback clears it on logout.
				BelmeRexApplication.userName = fragment.responseJson.getJSONObject(
						"data").getString("username");

				Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
				// CLEAR_TOP removes the activities above an existing MainActivity, which closes
				// the registration screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("showTab", 2);
				fragment.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
