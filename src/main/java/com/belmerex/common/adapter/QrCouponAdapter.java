/*
 * Lists coupons with a title, end date, state label, number and password, and draws a QR code only
 * for state 1. getView binds text from each map and switches on the integer "state" to choose the
 * label, its color, and whether to call loadImage. loadImage passes the number and password to a
 * QrCodeLoader sized from IMAGE_SIZE. A CouponImageListener built for the target ImageView
 * receives the result.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.QrCodeLoader;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class QrCouponAdapter extends BaseAdapter {

	List<Map<String, Object>> items;

	Context context;

	// 默认图片大小（dip）
	private static final float IMAGE_SIZE = 210F;

	private QrCodeLoader imageLoader;

	@Override
	public int getCount() {
		return items.size();
	}

	public QrCouponAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		// Converts the 210 dip size to pixels once for this screen's density, so every QR image is
		// generated at the same pixel size.
		imageLoader = new QrCodeLoader(DensityUtil.dip2px(context,
				IMAGE_SIZE));
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private void loadImage(String id, String psw, ImageView qrimage) {
		// The image is hidden only when both number and password are empty. If only one is empty,
		// it still loads; for example, number "A1" with an empty password sends "A1,".
		if (TextUtils.isEmpty(id) && TextUtils.isEmpty(psw)) {
			qrimage.setVisibility(View.GONE);
		} else {
			// 这个参数要传到回调里
			imageLoader.load(id + "," + psw, new CouponImageListener(this,
					qrimage));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_coupon, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_coupon_title);
			holder.endTime = (TextView) convertView
					.findViewById(R.id.item_coupon_endtime);
			holder.state = (TextView) convertView
					.findViewById(R.id.item_coupon_state);
			holder.id = (TextView) convertView.findViewById(R.id.item_coupon_id);
			holder.psw = (TextView) convertView
					.findViewById(R.id.item_coupon_psw);

			holder.qrImage = (ImageView) convertView
					.findViewById(R.id.item_coupon_qriv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> item = items.get(position);

		holder.title.setText(item.get("title").toString());
		// Keeps the first 10 characters of "endtime". A shorter string throws
		// StringIndexOutOfBoundsException.
		holder.endTime.setText(item.get("endtime").toString().substring(0, 10));

		String id = item.get("id").toString();// 优惠券编号
		String psw = item.get("psw").toString();// 优惠券密码

		// "state" is unboxed, so a missing value throws. A value other than 1, 2 or 3 matches no
		// case, so none of the label, color or image updates run.
		switch ((Integer) item.get("state")) {
		case 1:
			holder.state.setText("未使用");
			holder.state.setTextColor(Color.parseColor("#96D3C3"));
			loadImage(id, psw, holder.qrImage);
			break;
		case 2:
			holder.state.setText("已使用");
			holder.state.setTextColor(Color.parseColor("#FFA0BE"));
			holder.qrImage.setVisibility(View.GONE);
			break;
		case 3:
			holder.state.setText("已过期");
			holder.state.setTextColor(Color.parseColor("#D7D7D7"));
			holder.qrImage.setVisibility(View.GONE);
			break;
		}

		holder.id.setText("" + id);

		holder.psw.setText("" + psw);

		return convertView;
	}

	private class ViewHolder {
		TextView title;
		TextView endTime;
		TextView state;
		TextView id;
		TextView psw;

		ImageView qrImage;
	}

}
