/*
 * Backs an address ListView with a list of maps that it shares with the caller, so removeAddress
 * and any outside edit to that list change what the rows show. getView fills the platform two-line
 * row with name and mobile, then area and address. It tints only the row at selectPosition, and
 * only when the adapter was built selectable. selectPosition is read only in getView, so a new
 * selection shows once the rows are redrawn.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

/**
 * 收货地址列表。每项含 addressid, def, realname, mobile, area, address, zipcode；
 * 可选择时，选中的一项加背景色
 */
public class AddressAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private boolean selectable;

	/** 选中的位置，-1 为未选 */
	public int selectPosition = -1;

	public AddressAdapter(Context context, List<Map<String, Object>> items, boolean selectable) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectable = selectable;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Map<String, Object> getAddressInfo(int position) {
		return items.get(position);
	}

	public int getAddressId(int position) {
		// Works whether addressid is stored as a number or a string, because it goes through
		// toString. A missing key throws NullPointerException, and a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(items.get(position).get("addressid").toString());
	}

	/** 姓名 电话 地区，地址 */
	public String getAddressText(int position) {
		Map<String, Object> item = items.get(position);
		// Missing keys print as "null" through string concatenation rather than failing.
		return item.get("realname") + " " + item.get("mobile") + " " + item.get("area") + "，"
				+ item.get("address");
	}

	public void removeAddress(int position) {
		// Removes from the shared list itself, so notify the adapter afterwards. selectPosition is
		// left unchanged, so callers that remove rows must set it themselves.
		items.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled and only a missing convertView is inflated, so every field below,
			// including the background, must be set on each call.
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Map<String, Object> item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.get("realname")
				+ " " + item.get("mobile"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.get("area") + "，"
				+ item.get("address"));
		// 选中项加背景色
		if (selectable && selectPosition == position) {
			convertView.setBackgroundResource(R.color.bg_grey_f2);
		} else {
			// Resource 0 clears the background, which undoes a tint left on a recycled row.
			convertView.setBackgroundResource(0);
		}
		return convertView;
	}
}
