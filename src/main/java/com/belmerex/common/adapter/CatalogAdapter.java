/*
 * Shows a catalog list in which one row is highlighted, with an icon, name, count and optional
 * trailing arrow for each row, all read from maps. Callers set the highlighted position with
 * setSelected and then refresh. getView compares each position against that value to pick a light
 * grey or white background. hasNext, getCataId and getCatalogName read the same maps and keys that
 * the rows are drawn from, so click handling matches what is shown.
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

import java.util.ArrayList;
import java.util.HashMap;

public class CatalogAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Highlighted row index. It starts at 0, so the first row is highlighted until setSelected is
	 * called, and any value outside 0..count-1 highlights no row.
	 */
	private int selected;

	private ArrayList<HashMap<String, Object>> items;

	public CatalogAdapter(Context context,
			ArrayList<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;

	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * True when the item has a "nextImage" entry, which is the same test getView uses to draw the
	 * arrow.
	 */
	public boolean hasNext(int pos) {
		return items.get(pos).get("nextImage") != null;
	}

	public int getCataId(int position) {
		// Unboxes "cataId". A missing key throws a NullPointerException and a non-Integer value
		// throws a ClassCastException.
		return (Integer) items.get(position).get("cataId");
	}

	public String getCatalogName(int position) {
		return (String) items.get(position).get("catalogName");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cata_list_item, null);
			holder = new ViewHolder();
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.cata_relativelayout);
			holder.icon = (ImageView) convertView.findViewById(R.id.cata_icon);
			holder.name = (TextView) convertView.findViewById(R.id.cata_name);
			holder.count = (TextView) convertView.findViewById(R.id.cata_count);
			holder.next = (ImageView) convertView.findViewById(R.id.cata_next);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set a color, so a recycled row never keeps the highlight of the item it
		// last showed.
		if (selected == position) {
			holder.container.setBackgroundColor(context.getResources()
					.getColor(R.color.background_light_grey));
		} else {
			holder.container.setBackgroundColor(context.getResources()
					.getColor(R.color.white));

		}
		holder.icon.setImageResource((Integer) items.get(position).get(
				"cataIcon"));
		holder.name.setText((String) items.get(position).get("catalogName"));
		// "teamCount" may be any object, and toString turns it into text; for example, Integer 12
		// shows as "12".
		holder.count.setText(items.get(position).get("teamCount").toString());
		if (items.get(position).get("nextImage") != null) {

			holder.next.setImageResource((Integer) items.get(position).get(
					"nextImage"));
		} else {
			// A recycled row may still show another item's arrow.
			holder.next.setImageDrawable(null);
		}
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout container;
		ImageView icon;
		ImageView next;
		TextView name;
		TextView count;
	}

}
