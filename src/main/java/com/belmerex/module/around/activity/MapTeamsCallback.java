/*
 * Parses the map team reply into MapAll.mapData and hides loading. It adds branch markers only
 * when state is 1.
 */
package com.belmerex.module.around.activity;

import android.widget.Toast;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MapTeamsCallback implements ResponseCallback {

    final MapAll map;

    MapTeamsCallback(MapAll map) {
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
            // Reached for unparseable text, which leaves mapData as it was, or for a missing
            // state.
            map.hideLoading();
            Toast.makeText(map, "返回数据异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
