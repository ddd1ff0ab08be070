/*
 * Binds region maps to rows that show a name and an optional arrow icon. The row at selectedIndex
 * gets a grey background and every other row a white one. selectedIndex starts at 0, so the first
 * row is highlighted until setSelectedIndex is called.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class RegionAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private int selectedIndex = 0;

	public RegionAdapter(Context context, List<Map<String, Object>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Does not notify the list, so the new highlight appears only once rows are rebound, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index){
		this.selectedIndex = index;
	}
	
	public int getSelectedIndex(){
		return this.selectedIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RegionViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.region_list_item, null);
			holder = new RegionViewHolder();
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.region_relativelayout);
			holder.name = (TextView) convertView
					.findViewById(R.id.region_name);
			holder.next = (ImageView) convertView
					.findViewById(R.id.region_next);
			convertView.setTag(holder);
		} else {
			holder = (RegionViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).get("regionname").toString());
		// The "next" value must be an Integer holding either a drawable resource id or -1, and a
		// missing value fails on unboxing.
		int nextId = (Integer)items.get(position).get("next");
		// -1 shows no arrow, also on a recycled row that showed one.
		if(nextId != -1){
			holder.next.setImageResource(nextId);
		}else{
			holder.next.setImageDrawable(null);
		}
		
		//默认选中加背景色
		if(selectedIndex == position){
			// Both branches set a background, so a recycled row never keeps the highlight of the
			// position it showed before.
			holder.layout.setBackgroundResource(R.color.bg_grey_f2);
		}else{
			holder.layout.setBackgroundResource(R.color.white);
		}
		
		return convertView;
	}
	
	private class RegionViewHolder {
		RelativeLayout layout;
		TextView name;
		ImageView next;
	}
}
