/*
 * Binds a list of coupon maps to rows that show an id, a state, an expiry time and a check box,
 * and keeps per-row checked flags in checkedStates, keyed by position. getView fills each row,
 * writes the total for all coupons into uncheckedAmount and attaches a CouponCheckListener. That
 * listener updates checkedStates and rewrites both amount labels whenever a box changes. Only
 * coupons in the unused state can be toggled, and every other state disables the box.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> items;
	/**
	 * Holds only checked positions, each mapped to true, because unchecked ones are removed, so
	 * the map size equals the number of checked coupons.
	 */
	Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	
	/**
	 * Unit price shared by every coupon, and each amount label shows a count multiplied by it.
	 */
	Float price;
	TextView checkedAmount;
	TextView uncheckedAmount;

	public CouponAdapter(Context context, List<Map<String, Object>> items ,TextView checkedAmount, TextView uncheckedAmount,Float price)
	{
		this.context = context;
		this.items = items;
		this.checkedAmount = checkedAmount;
		this.uncheckedAmount = uncheckedAmount;
		this.price = price;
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
	
	public int getCheckedCount(){
		return checkedStates.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CouponViewHolder holder;

		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_coupon, null);
			holder = new CouponViewHolder();
			holder.couponId = (TextView) convertView.findViewById(R.id.refund_couponid);
			holder.state = (TextView) convertView.findViewById(R.id.refund_couponstate);
			holder.expireTime = (TextView) convertView.findViewById(R.id.refund_expiretime);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CouponViewHolder) convertView.getTag();
		}
		holder.couponId.setText(""+items.get(position).get("couponid"));
		holder.state.setText(""+items.get(position).get("couponstate"));
		holder.expireTime.setText(""+items.get(position).get("expiretime"));
		// Shows the price of all items as unchecked, so 3 coupons at 10.0 give "30.0元", and the
		// listener overwrites this once a box changes.
		uncheckedAmount.setText(getCount() * price + "元");
		// A recycled row still holds the listener of the position it showed before; it is
		// detached so the setChecked calls below do not change that position's state.
		holder.checkBox.setOnCheckedChangeListener(null);
		
		// Each item map needs a non-null "couponstate" value, or this call throws
		// NullPointerException.
		if(items.get(position).get("couponstate").equals("未使用")){
			holder.state.setTextColor(Color.parseColor("#96D3C3"));
			holder.checkBox.setEnabled(true);
			// The saved-state block below sets the box again, so this line does not decide the
			// final checked state.
			holder.checkBox.setChecked(true);
		//其他状态的券checkBox不可用
		}else{
			holder.checkBox.setEnabled(false);
			if(items.get(position).get("couponstate").equals("已使用")){
				holder.state.setTextColor(Color.parseColor("#FFA0BE"));
			}else{
				holder.state.setTextColor(Color.parseColor("#D7D7D7"));
			}
		}
		
		//根据保存的选中状态设置checkBox
		if (checkedStates != null) {
			// Positions missing from the map show unchecked, since the map holds only checked
			// ones.
			if(checkedStates.containsKey(position)){
				holder.checkBox.setChecked(checkedStates.get(position));
			}else{
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setChecked(false);
		}
		// Attached after the checked state is set above, so those setChecked calls reach no
		// position's listener.
		holder.checkBox.setOnCheckedChangeListener(new CouponCheckListener(this,position));
		return convertView;
	}
	
	class CouponViewHolder {
		TextView couponId;
		TextView state;
		TextView expireTime;
		CheckBox checkBox;
	}

}
