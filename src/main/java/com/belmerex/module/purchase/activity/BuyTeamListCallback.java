/*
 * Parses a team list response into one map per team, binds the maps to a TeamAdapter on the
 * fragment's list view, and then reveals the list. A missing "state" counts as 2, and a state of 2
 * leaves the UI unchanged. A JSONException anywhere, such as a missing required field in any team,
 * stops the whole update, so no partial list is shown.
 */
package com.belmerex.module.purchase.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.common.upgrade.ToastUtil;

class BuyTeamListCallback implements ResponseCallback {

	final BuyFragment fragment;
	
	BuyTeamListCallback(BuyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(String result) {
		int state;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	    Map<String, Object> item = null;
	    try {
	        JSONObject jsonObjectTemp = new JSONObject(result);
	        state = jsonObjectTemp.optInt("state", 2);
	        // Every state except 2 is treated as success. For example,
	        // {"state":1,"data":{"teams":[]}} installs an empty adapter and still calls showList.
	        if (state != 2) {
	            JSONArray productsArray = jsonObjectTemp.getJSONObject("data")
	                    .getJSONArray("teams");
	            // 取集合
	            for (int i = 0; i < productsArray.length(); i++) {
	                item = new HashMap<String, Object>();
	                JSONObject mapValue = productsArray.getJSONObject(i);
	                // The getInt and getString calls are required fields, and a missing one
	                // throws. teamadvert and isnew default to 0 through optInt.
	                item.put("teamId", mapValue.getInt("teamId"));
	                item.put("partnertitle", mapValue.getString("partnertitle"));
	                item.put("title", mapValue.getString("title"));
	                item.put("product", mapValue.getString("product"));
	                item.put("image", mapValue.getString("image"));
	                item.put("teamPrice", mapValue.getString("teamPrice"));
	                item.put("marketPrice", mapValue.getString("marketPrice"));
	                item.put("nowNumber", mapValue.getInt("nowNumber"));
	                item.put("catatype", mapValue.getInt("catatype"));
	                item.put("teamadvert", mapValue.optInt("teamadvert", 0));
	                item.put("isnew", mapValue.optInt("isnew", 0));
	                
	                String feedbackIsnull = mapValue.optString("feedbackisnull", "0");
	                item.put("feedbackisnull", feedbackIsnull);
	                // The feedback keys are added only when feedbackisnull is exactly "1", so the
	                // adapter must handle maps that lack them.
	                if (feedbackIsnull.equals("1")) {
	                	item.put("feedbackimg", mapValue.optString("feedbackimg", ""));
	                	item.put("feedbackcount", mapValue.optString("feedbackcount", "0"));
	                	item.put("feedbackusername", mapValue.optString("feedbackusername", ""));
	                	item.put("feedbackcreatetime", mapValue.optString("feedbackcreatetime", ""));
	                	item.put("feedbackcontent", mapValue.optString("feedbackcontent", ""));
	                }
	                
	                items.add(item);
	            }
	            TeamAdapter adapter = new TeamAdapter(fragment.context, items);
	            fragment.listView.setAdapter(adapter);
	            // The height is set after the adapter, because it is measured from the adapter's
	            // rows.
	            ToastUtil.setListViewHeight(fragment.listView);
	            fragment.showList();
	        }

	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	}
	
}
