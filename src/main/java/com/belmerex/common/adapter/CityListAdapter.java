/*
 * Lists city names from maps keyed "cityName" and maps section labels to list positions for a side
 * index. getPositionForSection gives three fixed labels positions 0, 1 and 2, then searches the
 * items' "letter" values. getItemMap returns the raw map so a click can read the chosen city.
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
 * 城市列表Adapter
 * */
public class CityListAdapter extends BaseAdapter {

	List<Map<String, Object>> items;

	Context context;

	@Override
	public int getCount() {
		return items.size();
	}

	public CityListAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	public Map<String, Object> getItemMap(int position) {

		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public int getPositionForSection(String section) {
		if("定位".equals(section))
			return 0;
		if("最近".equals(section))
			return 1;
		if("热门".equals(section))
			return 2;
		
		// The first matching item wins, and 3 is added to its index; for example, if the first "B"
		// is at index 5, the result is 8. A label with no match returns 0. A null section throws
		// at section.equals when the list is not empty.
		for (int i = 0; i < items.size(); i++) {
			if (section.equals((items.get(i).get("letter")))) {
                return i+3;
            }
		}
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_citylist, null);
			textView = (TextView) convertView.findViewById(R.id.item_citylist);
			// The TextView itself is stored as the tag, because this row has only one view to
			// cache.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}

		textView.setText((String) items.get(position).get("cityName"));

		return convertView;
	}

}
