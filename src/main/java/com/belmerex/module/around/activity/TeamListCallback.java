/*
 * Turns the team list response into a list of per-team maps. It sends that list to
 * AroundFragment's refreshHandler as message 2, with arg1 set to refresh or default mode. A parse
 * failure shows the fragment's network error instead.
 */
package com.belmerex.module.around.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TeamListCallback implements ResponseCallback {

    final AroundFragment fragment;
    /**
     * Chooses the arg1 mode sent with the message and is fixed when the callback is created.
     */
    final boolean refresh;

    TeamListCallback(AroundFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(String raw) {
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        try {
            JSONObject resp = new JSONObject(raw);
            int state = resp.getInt("state");
            // A state other than 1 sends no message, so the list stays as it was.
            if (state == 1) {
                JSONObject data = resp.getJSONObject("data");
                JSONArray teams = data.getJSONArray("teams");
                for (int i = 0; i < teams.length(); i++) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    JSONObject team = teams.getJSONObject(i);
                    // Each field read with getInt or getString is required. One missing field in
                    // any team throws, drops the whole batch and shows the network error.
                    item.put("teamId", team.getInt("teamId"));
                    item.put("partnertitle", team.getString("partnertitle"));
                    item.put("title", team.getString("title"));
                    item.put("product", team.getString("product"));
                    item.put("image", team.getString("image"));
                    item.put("teamPrice", team.getString("teamPrice"));
                    item.put("marketPrice", team.getString("marketPrice"));
                    item.put("nowNumber", team.getInt("nowNumber"));
                    item.put("catatype", team.getInt("catatype"));
                    item.put("distance", team.getString("distance"));
                    // The optional flags default to 0 when absent, so consumers can always read
                    // them.
                    item.put("teamadvert", team.optInt("teamadvert", 0));
                    item.put("isnew", team.optInt("isnew", 0));
                    String feedbackisnull = team.optString("feedbackisnull", "0");
                    item.put("feedbackisnull", feedbackisnull);
                    // The feedback keys exist only when feedbackisnull is "1", which is also its
                    // default of "0" otherwise. Consumers must not assume those keys are present.
                    if (feedbackisnull.equals("1")) {
                        item.put("feedbackimg", team.optString("feedbackimg", ""));
                        item.put("feedbackcount", team.optString("feedbackcount", "0"));
                        item.put("feedbackusername", team.optString("feedbackusername", ""));
                        item.put("feedbackcreatetime", team.optString("feedbackcreatetime", ""));
                        item.put("feedbackcontent", team.optString("feedbackcontent", ""));
                    }
                    dataList.add(item);
                }
                final Message msg = fragment.refreshHandler.obtainMessage();
                msg.what = 2;
                if (refresh) {
                    // The mode constants come from AroundFragment, and the handler receives them
                    // in arg1 alongside the list in obj.
                    msg.arg1 = AroundFragment.MODE_REFRESH;
                } else {
                    msg.arg1 = AroundFragment.MODE_DEFAULT;
                }
                msg.obj = dataList;
                fragment.refreshHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            fragment.showNetworkError();
            e.printStackTrace();
        }
    }
}
