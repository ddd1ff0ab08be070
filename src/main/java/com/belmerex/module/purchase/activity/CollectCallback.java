/*
 * Handles the server reply to a collect request from CollectClickListener: on success it swaps the
 * collect and uncollect icons, and it reports each outcome it reaches with a toast.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCallback implements ResponseCallback {
    final CollectClickListener clickListener;

    CollectCallback(CollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing state counts as 0 and goes to the error branch, which then needs an err
            // object; without one, getJSONObject throws, the exception is only logged and no toast
            // appears.
            int state = jsonObject.optInt("state", 0);
            if (state == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                int issuccess = data.getInt("issuccess");
                // State 1 with an issuccess other than 1 is reported as already collected and
                // leaves the icons unchanged.
                if (issuccess == 1) {
                    clickListener.detail.collectImage.setVisibility(View.GONE);
                    clickListener.detail.deleteCollectImage.setVisibility(View.VISIBLE);
                    clickListener.detail.showToast("收藏成功！");
                } else {
                    clickListener.detail.showToast("已经收藏过该项目！");
                }
            } else {
                String msg = jsonObject.getJSONObject("err").optString("msg", "未知错误");
                clickListener.detail.showToast(msg + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
