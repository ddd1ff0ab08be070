package com.belmerex.module.personal.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，实现ResponseCallback接口
class CollectCancelCallback implements ResponseCallback {

    // 持有外部类 MyOrder 的实例
    final MyOrder order;

    CollectCancelCallback(MyOrder instance) {
        this.order = instance;
    }

    @Override
    public void onResponse(String responseJson) {
        try {
            JSONObject response = new JSONObject(responseJson);
            // Only state 1 together with data.issuccess 1 counts as success, and it only redraws
            // the list. Any other answer, an unreadable one too, shows a toast, and the row
            // already removed is not put back.
            if (response.getInt("state") == 1) {
                if (response.getJSONObject("data").getInt("issuccess") == 1) {
                    order.collectAdapter.notifyDataSetChanged();
                } else {
                    order.showToast("取消收藏失败");
                }
            } else {
                order.showToast(response.getJSONObject("err").getString("msg") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            order.showToast("取消收藏失败");
        }
    }

}
