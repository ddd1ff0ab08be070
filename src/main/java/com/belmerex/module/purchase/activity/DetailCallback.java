/*
 * Receives the team detail reply and stores the parsed JSON on Detail. When state is 1, it fills
 * the screen from the data object by calling Detail's setup steps in a fixed sequence.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DetailCallback implements ResponseCallback {
    final Detail detail;

    DetailCallback(Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String json) {
        try {
            detail.recordJson = new JSONObject(json);
            // recordJson comes from a constructor, so it is never null here; a missing state or
            // data key throws, is only logged, and leaves the screen unfilled.
            if (detail.recordJson != null && detail.recordJson.getInt("state") == 1) {
                detail.detailJson = detail.recordJson.getJSONObject("data");
                detail.fillTeamInfo();
                detail.loadMainImage();
                detail.refreshCollectState();
                detail.setBuyClickListeners();
                detail.applyTypeLayout();
                detail.showContent();
                detail.setMoreBranchListener();
                detail.loadRecommend();
                detail.loadRelatedTeams();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
