/*
 * Fetches one page of deals for the team fragment on a worker thread and posts the parsed rows to
 * the fragment's handler. The request uses the current city and the fragment's page, location,
 * keyword, row height and thumbnail width. The hosting activity's loading view is hidden before
 * the reply is checked. Each deal becomes a map in which required fields are read strictly and
 * optional ones get defaults.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;
import com.belmerex.common.upgrade.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据地理位置请求list
 */
class TeamLoadTask implements Runnable {
    final FragmentTeam fragment;

    TeamLoadTask(FragmentTeam team) {
        fragment = team;
    }

    public void run() {
        List<Map<String, Object>> teams = new ArrayList<Map<String, Object>>();
        ApiClient apiClient = new ApiClient();
        JSONObject teamJSON = apiClient.getTeamList(BelmeRexApplication.currentCityId,
                fragment.page,
                fragment.longitude, fragment.latitude, fragment.keyword, fragment.rowHeight, fragment.thumbWidth);
        int teamJSONState;
        try {
            fragment.activity.hideLoading();
            // A null reply posts no message, so the handler does not run for this request.
            if (teamJSON != null) {
                teamJSONState = teamJSON.getInt("state");
                // Only state 2 is treated as an error: it is logged with the server's "error" text
                // and nothing is posted. Every other state is parsed as success.
                if (teamJSONState != 2) {
                    JSONArray teamArray = teamJSON.getJSONObject("data")
                            .getJSONArray("teams");
                    Logger.d("FragmentTeam", "teamJson:"+teamArray);
                    // One malformed entry jumps out of the loop into the catch, so no message is
                    // sent for the page. ShopLoadTask, by contrast, posts partial results.
                    for (int i = 0; i < teamArray.length(); i++) {
                        Map<String, Object> team = new HashMap<String, Object>();
                        JSONObject teamObj = teamArray.getJSONObject(i);
                        team.put("teamId", teamObj.getInt("teamId"));
                        team.put("title", teamObj.getString("title"));
                        team.put("partnertitle", teamObj.getString("partnertitle"));
                        team.put("product", teamObj.getString("product"));
                        team.put("image", teamObj.getString("image"));
                        team.put("teamPrice", teamObj.getString("teamPrice"));
                        team.put("marketPrice", teamObj.getString("marketPrice"));
                        team.put("nowNumber", teamObj.getInt("nowNumber"));
                        team.put("catatype", teamObj.getInt("catatype"));
						// A missing "teamadvert" or "isnew" defaults to 0. The fields read above
						// with getInt and getString must be present.
						team.put("teamadvert", teamObj.optInt("teamadvert", 0));
						team.put("isnew", teamObj.optInt("isnew", 0));
                        // The five feedback fields are added only when "feedbackisnull" is "1".
                        // Any other value, including the default "0", leaves them absent from the
                        // map.
                        final String feedbackNull = teamObj.optString("feedbackisnull", "0");
                        team.put("feedbackisnull", feedbackNull);
                        if (feedbackNull.equals("1")) {
                            team.put("feedbackimg", teamObj.optString("feedbackimg", ""));
                            team.put("feedbackcount", teamObj.optString("feedbackcount", "0"));
                            team.put("feedbackusername", teamObj.optString("feedbackusername", ""));
                            team.put("feedbackcreatetime", teamObj.optString("feedbackcreatetime", ""));
                            team.put("feedbackcontent", teamObj.optString("feedbackcontent", ""));
                        }
                        teams.add(team);
                    }
                    Message msg = fragment.handler.obtainMessage();
                    msg.obj = teams;
                    Logger.d("FragmentTeam", "getTeamList: " + teams);
                    fragment.handler.sendMessage(msg);
                } else {
                    Logger.error("JSONState", "teamJSONState=2,"
                            + teamJSON.getString("error"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
