package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works like JsonMessageCallback but posts to partnerTeamHandler, a PartnerTeamHandler; parse
 * failures are only logged, and nothing is sent.
 */
class PartnerTeamCallback implements ResponseCallback {
    final Detail detail;

    PartnerTeamCallback(Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Message msg = detail.partnerTeamHandler.obtainMessage(0, jsonObject);
            detail.partnerTeamHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
