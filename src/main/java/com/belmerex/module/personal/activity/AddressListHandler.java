/*
 * Turns the address JSON held by MyAddress into list rows on the main thread and wires up the
 * list. It reads owner.addressJson and rebuilds owner.addressList from data.addresslist. It then
 * shows either the list or the empty text, and installs an AddressAdapter plus item-click,
 * long-press and select-button listeners. Each listener receives this handler and reaches
 * MyAddress through it. The select listener is added only when owner.fromExpDeal is true.
 */
package com.belmerex.module.personal.activity;

import android.os.Handler;
import android.view.View;

import com.belmerex.common.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListHandler extends Handler {

	final MyAddress owner;

	AddressListHandler(MyAddress owner) {
		this.owner = owner;
	}

	// 消息队列中取得处理后的结果
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// A null addressJson leaves the screen untouched, and no listeners are set.
		if (owner.addressJson != null) {
			owner.addressList = new ArrayList<Map<String, Object>>();
			try {
				// A missing key or a non-object entry throws here, and the rows built before it
				// stay in the list.
				owner.addressArray = owner.addressJson.getJSONObject("data")
						.getJSONArray("addresslist");
				for (int i = 0; i < owner.addressArray.length(); i++) {
					JSONObject userJson = (JSONObject) owner.addressArray.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("addressid", userJson.get("addressid"));
					item.put("def", userJson.get("def"));
					item.put("realname", userJson.get("realname"));
					item.put("mobile", userJson.get("mobile"));
					item.put("area", userJson.get("area"));
					item.put("address", userJson.get("address"));
					item.put("zipcode", userJson.get("zipcode"));
					owner.addressList.add(item);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// An empty array, or a parse that failed before the first row, ends here with the list
			// hidden and the empty text shown.
			if (owner.addressList.size() == 0) {
				owner.addressListView.setVisibility(View.GONE);
				owner.emptyTextView.setVisibility(View.VISIBLE);
			} else {
				owner.addressListView.setVisibility(View.VISIBLE);
				owner.emptyTextView.setVisibility(View.GONE);
				// The adapter also receives fromExpDeal, the same flag that decides below whether
				// rows can be selected.
				owner.addressAdapter = new AddressAdapter(owner,
						owner.addressList, owner.fromExpDeal);
				owner.addressListView.setAdapter(owner.addressAdapter);
			}
			
			if (owner.fromExpDeal) {
				// 监听器：地址选中
				owner.addressListView
						.setOnItemSelectedListener(new AddressSelectListener(this));
			}

			// 监听器：地址列表项点击
			owner.addressListView
					.setOnItemClickListener(new AddressItemClickListener(this));

			// 监听器：地址列表项长按
			owner.addressListView
					.setOnItemLongClickListener(new AddressItemLongClickListener(this));

			// 监听器：选择地址按钮
			owner.selectButton
					.setOnClickListener(new SelectAddressClickListener(this));
		}
	}

}
