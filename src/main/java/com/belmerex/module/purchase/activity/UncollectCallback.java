/*
 * Handles the reply to an uncollect request from UncollectClickListener: on success it shows the
 * collect icon again, and it reports each outcome it reaches with a toast.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UncollectCallback implements ResponseCallback {
    final UncollectClickListener clickListener;

    UncollectCallback(UncollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int state = jsonObject.optInt("state", 0);
            if (state == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Unlike the collect reply, a missing issuccess defaults to 0 here and is reported
                // as already removed rather than throwing.
                int issuccess = data.optInt("issuccess", 0);
                if (issuccess == 1) {
                    clickListener.detail.collectImage.setVisibility(View.VISIBLE);
                    clickListener.detail.deleteCollectImage.setVisibility(View.GONE);
                    clickListener.detail.showToast("取消收藏成功！");
                } else {
                    clickListener.detail.showToast("已经取消收藏过该项目！");
                }
            } else {
                // A state other than 1, including a missing one, needs an err object; without it
                // the exception is only logged and no toast appears.
                String text = jsonObject.getJSONObject("err").optString("msg", "未知错误");
                clickListener.detail.showToast(text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
