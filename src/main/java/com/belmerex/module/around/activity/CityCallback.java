/*
 * Reads the current city id from the server response into MapAll. It then starts the nearby team
 * load with radius 1000.0.
 */
package com.belmerex.module.around.activity;

import android.widget.Toast;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CityCallback implements ResponseCallback {

    final MapAll map;

    CityCallback(MapAll map) {
        this.map = map;
    }

    @Override
    public void onResponse(String raw) {
        try {
            JSONObject resp = new JSONObject(raw);
            // A state other than 1 does nothing, leaving cityId unchanged and starting no load.
            if (resp != null && resp.getInt("state") == 1) {
                JSONObject data = resp.getJSONObject("data");
                map.cityId = data.getInt("currentCityId");
                map.loadNearbyTeams(1000.0);
            }
        } catch (JSONException e) {
            // Any parse failure, including a missing field, shows a data error toast instead of
            // loading.
            Toast.makeText(map, "返回数据异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
