package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.module.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ResponseCallback {

	final RegisterPasswordFragment a;

	RegisterCallback(RegisterPasswordFragment a) {
		this.a = a;
	}

	@Override
	public void onResponse(String json) {
		try {
			a.responseJson = new JSONObject(json);
			int state = a.responseJson.getInt("state");
			// State 2 shows err.msg. States other than 1 and 2 change nothing.
			if (state == 2) {
				a.errorText.setText(a.responseJson.getJSONObject("err")
						.getString("msg"));
				a.errorText.setVisibility(View.VISIBLE);
			} else if (state == 1) {
				a.errorText.setVisibility(View.GONE);
				// userId holds the mobile, matching UserInfoCallback.
				BelmeRexApplication.userId = a.mobile;
				// cityName receives data.username; UserInfoCallback clears it on logout.
				BelmeRexApplication.cityName = a.responseJson.getJSONObject(
						"data").getString("username");

				Intent intent = new Intent(a.getActivity(), MainActivity.class);
				// Goes back to the existing MainActivity on tab 2 and drops the registration
				// screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("showTab", 2);
				a.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
