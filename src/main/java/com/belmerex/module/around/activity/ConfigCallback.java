package com.belmerex.module.around.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigCallback implements ResponseCallback {

    final MapAll map;

    ConfigCallback(MapAll map) {
        this.map = map;
    }

    @Override
    public void onResponse(String raw) {
        try {
            map.mapData = new JSONObject(raw);
            map.hideLoading();
            if (map.mapData != null && map.mapData.getInt("state") == 1) {
                map.addBranchMarkers();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
