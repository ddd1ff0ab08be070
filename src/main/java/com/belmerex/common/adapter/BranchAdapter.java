/*
 * Binds a list of branch maps to list rows, reading "branchName", "address", "distance" and
 * "phone" here, and "lng" and "lat" in the click handler. getView inflates branch_list_item once
 * per recycled row and keeps its views in a ViewHolder stored as the row's tag. Each bind attaches
 * a new DialClickListener and a new ShopClickListener. Both reach back into this adapter's
 * package-visible context field to start activities, so that field must stay accessible and set.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

/**
 * 门店Item Adapter
 * */
public class BranchAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so edits the caller makes show up after
	 * notifyDataSetChanged. getCount reads its size, so it must not be null.
	 */
	List<Map<String, Object>> items;

	LayoutInflater inflater;

	Context context;

	@Override
	public int getCount() {
		return items.size();
	}

	public BranchAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.branch_list_item, null);
			holder.branchView = (LinearLayout) convertView
					.findViewById(R.id.branch_list_item_branch);
			holder.name = (TextView) convertView
					.findViewById(R.id.branch_list_item_branchname);
			holder.address = (TextView) convertView
					.findViewById(R.id.branch_list_item_address);
			holder.distance = (TextView) convertView
					.findViewById(R.id.branch_list_item_distance);
			holder.phone = (ImageView) convertView
					.findViewById(R.id.branch_list_item_phone);
			
			// The tag is what lets the else branch skip the findViewById lookups on recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> item = items.get(position);
		
		holder.name.setText((String)item.get("branchName"));
		holder.address.setText((String)item.get("address"));
		holder.distance.setText((String) item.get("distance"));

		String phone = (String) item.get("phone");
		// Listeners are replaced on every bind, so a recycled row never dials or opens the item it
		// showed before.
		holder.phone.setOnClickListener(new DialClickListener(this, phone));
		
		holder.branchView.setOnClickListener(new ShopClickListener(this,item));
		
		return convertView;
	}

	private class ViewHolder {
		LinearLayout branchView;
		TextView name;
		TextView address;
		TextView distance;
		ImageView phone;
	}
}
