/*
 * Turns the server's branch-list reply into rows for the all-branches screen. A reply whose state
 * is 1 replaces branchArray. Whatever branchArray then holds is copied field by field into maps,
 * counted into the header text and shown through a new BranchAdapter. Rendering runs in finally,
 * so a malformed reply still redisplays any array kept from an earlier response.
 */
package com.belmerex.module.purchase.activity;

import com.belmerex.common.adapter.BranchAdapter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务点列表回调
 */
class BranchListCallback implements ResponseCallback {
    final DetailMoreBranch moreBranch;

    BranchListCallback(DetailMoreBranch branch) {
        moreBranch = branch;
    }

    @Override
    public void onResponse(String s) {
        try {
            JSONObject branchJSON = new JSONObject(s);
            // A missing state defaults to 0, so only an explicit 1 replaces the array. Any other
            // state keeps the previous array.
            if (branchJSON.optInt("state", 0) == 1) {
                moreBranch.branchArray = branchJSON.getJSONObject("data").getJSONArray("branchlist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // If the array is absent or empty, nothing is rendered and the count text is left as
            // it was.
            if (moreBranch.branchArray != null && moreBranch.branchArray.length() > 0) {
                List<Map<String, Object>> branchlist = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < moreBranch.branchArray.length(); i++) {
                    Map<String, Object> branch = new HashMap<String, Object>();
                    // A row with a missing field is still added, holding the fields read before
                    // the failure. For example, a branch lacking "lat" keeps its name, phone,
                    // address and lng.
                    try {
                        JSONObject b = moreBranch.branchArray.getJSONObject(i);
                        branch.put("branchName", b.getString("branchName"));
                        branch.put("phone", b.getString("phone"));
                        branch.put("address", b.getString("address"));
                        branch.put("lng", b.getDouble("lng"));
                        branch.put("lat", b.getDouble("lat"));
                        branch.put("distance", b.getString("distance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    branchlist.add(branch);
                }

                // The count is the number of rows, partly filled rows included.
                moreBranch.branchNumView.setText(String.format(moreBranch.getResources().getString(R.string.format_branchnum), branchlist.size()));
                moreBranch.branchAdapter = new BranchAdapter(moreBranch, branchlist);
                moreBranch.branchList.setAdapter(moreBranch.branchAdapter);
            }
        }
    }
}
