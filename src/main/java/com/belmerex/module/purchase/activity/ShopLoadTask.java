/*
 * Loads nearby branches for the shop fragment on a worker thread. It asks ApiClient for the branch
 * list of the current city around the fragment's longitude, latitude and keyword, then maps each
 * entry to the same keys BranchListCallback builds. The result list is posted to the fragment's
 * handler. Server field names are renamed on the way, for example "branchname" becomes
 * "branchName" and "branchphone" becomes "phone".
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopLoadTask implements Runnable {
    final FragmentShop fragment;

    ShopLoadTask(FragmentShop shop) {
        fragment = shop;
    }

    public void run() {
        List<Map<String, Object>> branchs = new ArrayList<Map<String, Object>>();
        ApiClient apiClient = new ApiClient();
        JSONObject shopJSON = apiClient.getBranchList(BelmeRexApplication.currentCityId,
                fragment.longitude, fragment.latitude, fragment.keyword);
        // A null reply posts an empty list, so the handler still runs and hides the loading view.
        if (shopJSON != null) {
            try {
                int shopState = shopJSON.getInt("state");
                // Any state other than 1 leaves the list empty, and the empty list is still
                // posted.
                if (shopState == 1) {
                    JSONArray branchList = shopJSON.getJSONObject("data").getJSONArray("branchlist");
                    // A malformed entry ends the loop through the catch. Entries parsed before it
                    // are still posted, and later entries are dropped.
                    for (int i = 0; i < branchList.length(); i++) {
                        JSONObject o = branchList.getJSONObject(i);
                        Map<String, Object> branchItem = new HashMap<String, Object>();
                        branchItem.put("branchName", o.getString("branchname"));
                        branchItem.put("address", o.getString("branchaddress"));
                        branchItem.put("distance", o.getString("distance"));
                        branchItem.put("phone", o.getString("branchphone"));
                        branchItem.put("lng", o.getDouble("lng"));
                        branchItem.put("lat", o.getDouble("lat"));
                        branchs.add(branchItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Message msg = fragment.handler.obtainMessage();
        msg.obj = branchs;
        fragment.handler.sendMessage(msg);
    }
}
