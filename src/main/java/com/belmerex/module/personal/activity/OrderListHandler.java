/*
 * Turns the JSON order-list response in msg.obj into row maps for NoEvaluateOrderAdapter and shows
 * them in NoEvaluate's list. When there are no rows it shows the empty text instead, and on a
 * failure state it shows the server's error message. Each order map holds its id, formatted total,
 * creation time, express value, a list of team maps and a list of review-parameter names. The
 * success and error branches each end by hiding the loading indicator, while an outer
 * JSONException is only logged.
 */
package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belmerex.common.adapter.NoEvaluateOrderAdapter;
import com.belmerex.common.upgrade.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListHandler extends Handler{

	final NoEvaluate owner;
	
	OrderListHandler(NoEvaluate owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			JSONObject result = (JSONObject) msg.obj;
			// A state of 1 means success; any other value is treated as an error that carries
			// err.msg.
			int state = result.getInt("state");
			if(state == 1){
				JSONArray orderjson = result.getJSONObject("data").getJSONArray("orderlist");
				// An empty order list hides the ListView and shows the emptyView text instead of
				// setting an adapter.
				if(orderjson.length() == 0){
					owner.listView.setVisibility(View.GONE);
					owner.emptyView.setVisibility(View.VISIBLE);
					owner.emptyView.setText("您还没有订单~");
					owner.hideLoading();
				}else{
					ArrayList<Map<String, Object>> orderlist = new ArrayList<Map<String,Object>>();
					// A parse failure inside this loop stops it but keeps the orders already
					// built, so the adapter may receive a partial list.
					try {
						for(int i = 0; i<orderjson.length(); i++){
							Map<String, Object> order = new HashMap<String, Object>();
							JSONObject orderObject = orderjson.getJSONObject(i);
							JSONArray teamlist = orderObject.getJSONArray("teaminfo");
							List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
							for(int j = 0; j < teamlist.length(); j++){
								JSONObject team = teamlist.getJSONObject(j);
								int teamid = team.getInt("teamid");
								String title = team.getString("title");
								// The price goes through PriceFormatter before it is stored, so
								// the adapter receives display text.
								String teamprice = PriceFormatter.format(team.getString("teamprice"));
								String image = team.getString("image");
								String num = team.getString("num");
								// type joins each bulletin as name*num with no separator. For
								// example, entries (red, 2) and (blue, 1) give "red*2blue*1", and
								// no bulletins leaves it empty.
								String type = "";
								JSONArray bullarray = team.getJSONArray("bulletinlist");
								for(int k=0; k<bullarray.length(); k++){
									JSONObject bul = bullarray.getJSONObject(k);
									String bullname = bul.getString("bullname");
									String bullnum = bul.getString("bullnum");
									type += bullname+"*"+bullnum;
								}
								HashMap<String, Object> map = new HashMap<String,Object>();
								map.put("teamId", teamid);
								map.put("teamTitle", title);
								map.put("teamPrice", teamprice);
								map.put("teamImage", image);
								map.put("teamNum", num);
								map.put("type", type);
								list.add(map);
							}
							// Only the name of each review parameter is kept.
							JSONArray reviewarray = orderObject.getJSONArray("reviewparameter");
							List<Map<String, Object>> reviewlist = new ArrayList<Map<String, Object>>();
							for(int j = 0; j<reviewarray.length(); j++){
								JSONObject review = reviewarray.getJSONObject(j);
								String reviewname = review.getString("name");
								HashMap<String, Object> map = new HashMap<String,Object>();
								map.put("name", reviewname);
								reviewlist.add(map);
							}
							order.put("orderId", orderObject.getInt("orderid"));
							order.put("total", PriceFormatter.format(orderObject.getString("origin")));
							order.put("orderTime", orderObject.getString("createtime"));
							order.put("teamList", list);
							order.put("express", orderObject.getInt("express"));
							order.put("reviewList",reviewlist);
							orderlist.add(order);
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A new adapter is built for each response and replaces any previous one on
					// the list.
					NoEvaluateOrderAdapter adapter = new NoEvaluateOrderAdapter(owner, orderlist);
					owner.listView.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
					owner.listView.setAdapter(adapter);
					owner.hideLoading();
				}
			}else{
				JSONObject errjson = result.getJSONObject("err");
				String errmsg = errjson.getString("msg");
				owner.showToast(errmsg);
				owner.hideLoading();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
