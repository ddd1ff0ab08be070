/*
 * Fills Detail's list of the partner's other teams from a parsed reply and hides the whole section
 * when the list comes back empty. It calls showContent on Detail afterwards, both when state is
 * not 1 and when the JSON cannot be read.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belmerex.common.adapter.OtherGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PartnerTeamHandler extends Handler {
    final Detail detail;

    PartnerTeamHandler(Detail detail) {
        this.detail = detail;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            JSONObject recordJson = (JSONObject) msg.obj;
            if (recordJson.getInt("state") == 1) {
                JSONArray pteamList = recordJson.getJSONObject("data").getJSONArray("partnerteamlist");
                List<Map<String, Object>> mData3 = new ArrayList<>();
                for (int j = 0; j < pteamList.length(); j++) {
                    final Map<String, Object> map = new HashMap<>();
                    JSONObject team = pteamList.getJSONObject(j);
                    map.put("title", team.getString("ptitle"));
                    // The price is stored as a double and the team id as an int, unlike the
                    // formatted price strings built for the recommend list.
                    map.put("teamprice", team.getDouble("pteamprice"));
                    map.put("teamId", team.getInt("pteamId"));
                    mData3.add(map);
                }
                // The adapter is set even for an empty list before the layout is hidden; a
                // non-empty result never makes a hidden layout visible again.
                detail.otherTeamList.setAdapter(new OtherGoodsAdapter(detail, mData3));
                if (mData3.size() == 0) {
                    detail.otherGoodsLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block, so it runs whether or not the JSON parsed.
        detail.showContent();
    }
}
