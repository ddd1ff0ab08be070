/*
 * Parses the server's reply to a city lookup. When state is 1, it records the city name
 * application-wide. If the city id changed, it stores the new id, reloads the fragment's team list
 * from row 1 and shows the new city in a toast.
 */
package com.belmerex.module.around.activity;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.common.upgrade.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市切换时的回调函数
 */
class CityChangeCallback implements ResponseCallback {
    final AroundFragment fragment;

    CityChangeCallback(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String info) {
        try {
            JSONObject object = new JSONObject(info);
            // 如果状态码为正常
            if (object != null && object.getInt("state") == 1) {
                JSONObject data = object.getJSONObject("data");
                int cityId = data.getInt("currentCityId");
                // The city name is stored even when the id is unchanged.
                BelmeRexApplication.location = data.getString("cityName");
                // currentCityId holds the current city id. The list resets and reloads only when
                // the id differs.
                if (cityId != BelmeRexApplication.currentCityId) {
                    BelmeRexApplication.currentCityId = cityId;
                    fragment.startRow = 1;
                    // teamAdapter can still be null here, so it is checked; the request goes out
                    // either way.
                    if (fragment.teamAdapter != null) {
                        fragment.teamAdapter.clearItems();
                    }
                    fragment.requestTeams(false);
                    // The toast is skipped once the fragment is no longer attached to an activity.
                    if(fragment.getActivity()!=null)ToastUtil.show(fragment.getActivity(), "当前城市：" + BelmeRexApplication.location);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only logged; any field set before the failure
            // keeps its new value.
            e.printStackTrace();
        }
    }
}
