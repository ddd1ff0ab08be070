/*
 * Handles the parsed reply that JsonMessageCallback posts, on the looper of the thread that
 * created the handler. It builds the comment list and the recommended-team list on Detail from the
 * data object, and only when state is 1. Each feedback and like-team entry is copied into its own
 * string-keyed map. Each list of maps is wrapped in its adapter and set on its list view, and
 * ToastUtil.setListViewHeight then resizes that view.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;

import com.belmerex.common.adapter.LikeTeamAdapter;
import com.belmerex.common.adapter.MessageAdapter;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailDataHandler extends Handler {
    final Detail detail;

    DetailDataHandler(Detail detail) {
        this.detail = detail;
    }

    public void handleMessage(Message msg) {
        // msg.obj must hold a JSONObject, which JsonMessageCallback sends as message 0.
        JSONObject jsonObject = (JSONObject) msg.obj;
        try {
            if (jsonObject.getInt("state") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Both arrays are read before either list is built, so a missing liketeamlist or
                // feedbacks key throws before any adapter changes, and the exception is only
                // logged.
                JSONArray liketeamlist = data.getJSONArray("liketeamlist");
                JSONArray feedbacks = data.getJSONObject("feedbacks").getJSONArray("feedbacklist");
                List<Map<String, Object>> comments = new ArrayList<>();
                for (int j = 0; j < feedbacks.length(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    JSONObject feedback = feedbacks.getJSONObject(j);
                    map.put("name", feedback.getString("username"));
                    map.put("time", feedback.getString("createtime"));
                    map.put("score", feedback.getString("score"));
                    map.put("comment", feedback.getString("comment"));
                    // userimg is optional and defaults to an empty string; the other four feedback
                    // fields are required, and a missing one aborts the whole update before any
                    // adapter is set.
                    map.put("userimg", feedback.optString("userimg", ""));
                    comments.add(map);
                }
                detail.commentList.setAdapter(new MessageAdapter(detail, comments));
                // The comment list is sized with an extra argument of 5, while the recommend list
                // below uses the one-argument form.
                ToastUtil.setListViewHeight(detail.commentList, 5);

                List<Map<String, Object>> liketeams = new ArrayList<>();
                for (int j = 0; j < liketeamlist.length(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    JSONObject liketeam = liketeamlist.getJSONObject(j);
                    map.put("lteamId", liketeam.getInt("lteamId"));
                    // teamadvert and isnew default to 0 when absent, but lteamId, ltitle, both
                    // prices and limage are required.
                    map.put("teamadvert", liketeam.optInt("teamadvert", 0));
                    map.put("isnew", liketeam.optInt("isnew", 0));
                    map.put("title", liketeam.getString("ltitle"));
                    // Both prices pass through PriceFormatter.format and get 元 appended, so the
                    // adapter receives strings rather than numbers.
                    map.put("lteamprice", PriceFormatter.format(liketeam.getString("lteamprice")) + "元");
                    map.put("lmarketprice", PriceFormatter.format(liketeam.getString("lmarketprice")) + "元");
                    map.put("image", liketeam.getString("limage"));
                    liketeams.add(map);
                }
                detail.detailAdapter = new LikeTeamAdapter(detail, liketeams);
                detail.recommendList.setAdapter(detail.detailAdapter);
                ToastUtil.setListViewHeight(detail.recommendList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
