/*
 * Binds deal maps to the team_item layout with the same title, comment and price rules as
 * TeamAdapter, but fetches the main image through one shared ImageCacheLoader. getView shows a
 * logo first and then hands the "image" URL and the enabled flag to imageHelper. addItems,
 * removeItem and clearItems edit the caller's list in place, and the caller must call
 * notifyDataSetChanged afterwards. No click listener is set here; getTeamId and getImage expose
 * per-position values instead.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerex.common.upgrade.ImageCacheLoader;
import com.belmerex.common.upgrade.NetworkImageLoader;
import com.belmerex.common.upgrade.PriceFormatter;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class TeamGridAdapter extends BaseAdapter {
	/* 上下文 */
	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private ImageCacheLoader imageHelper;
	/**
	 * Passed unchanged to imageHelper.display on every bind. It starts false and changes only
	 * through setEnabled.
	 */
	private boolean enabled = false;

	public TeamGridAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		imageHelper = new ImageCacheLoader(this.context);

	}

	public void setEnabled(boolean enabled) {
		// Only stored, so it affects rows bound after the next refresh.
		this.enabled = enabled;
	}

	public int getTeamId(int position) {

		return (Integer) items.get(position).get("teamId");

	}

	public void addItems(List<Map<String, Object>> items) {
		this.items.addAll(items);
	}

	public String getImage(int position) {
		return (String) items.get(position).get("image");
	}

	public void clearItems() {
		this.items.clear();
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
		return 0;
	}

	/**
	 * Later items shift down one index, so positions captured before the call point to different
	 * items afterwards.
	 */
	public void removeItem(int pos) {
		items.remove(pos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.team_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);

			holder.titleTop = (TextView) convertView
					.findViewById(R.id.item_title_product_top);
			holder.product = (TextView) convertView
					.findViewById(R.id.item_product);
			holder.teamPrice = (TextView) convertView
					.findViewById(R.id.item_teamPrice);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.item_marketPrice);
			holder.nowNumber = (TextView) convertView
					.findViewById(R.id.item_nowNumber);

			holder.commentLayout = (RelativeLayout) convertView
					.findViewById(R.id.team_comment_rl);
			holder.commentHead = (ImageView) convertView
					.findViewById(R.id.comment_iv_head);
			holder.commentName = (TextView) convertView
					.findViewById(R.id.comment_tv_name);
			holder.commentTime = (TextView) convertView
					.findViewById(R.id.comment_tv_time);
			holder.commentContent = (TextView) convertView
					.findViewById(R.id.comment_tv_connent);
			holder.distance = (TextView) convertView
					.findViewById((R.id.item_distence));// 距离抛空
			// Cleared once at inflation and never set in getView, so the distance text stays empty
			// for every row.
			holder.distance.setText("");

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map item = items.get(position);

		// 设置图片
		String image = (String) item.get("image");
		// 采用默认先显示logo图片，做优化处理
		holder.image.setImageResource(R.drawable.logo_bg);
		// The logo set just before this line keeps a recycled row from showing the previous deal's
		// picture while the new one loads.
		imageHelper.display(image, holder.image, enabled);
		// 设置标题

		int catatype = (Integer) item.get("catatype");

		// Types 1 and 4 use "title" as the heading and "product" as the body. Other types use
		// "partnertitle" and move "title" into the body.
		if (catatype == 1 || catatype == 4) {
			holder.titleTop.setText((String) item.get("title"));
			holder.title.setText((String) item.get("title"));
			holder.product.setText((String) item.get("product"));
		} else {
			holder.titleTop.setText((String) item.get("partnertitle"));
			holder.title.setText((String) item.get("partnertitle"));
			holder.product.setText((String) item.get("title"));
		}
		// A value of "1" shows the latest comment and the comment count; any other value hides it
		// and shows the sold count instead.
		if (item.get("feedbackisnull").toString().equals("1")) {
			holder.commentLayout.setVisibility(View.VISIBLE);
			new NetworkImageLoader(context).load(
					holder.commentHead, ""+item.get("feedbackimg").toString());
			holder.commentName.setText(""
					+ item.get("feedbackusername").toString());
			holder.commentTime.setText(""
					+ item.get("feedbackcreatetime").toString());
			holder.commentContent.setText(""
					+ item.get("feedbackcontent").toString());
			holder.nowNumber.setText(item.get("feedbackcount") + "人评价");
		} else {
			holder.commentLayout.setVisibility(View.GONE);
			holder.nowNumber.setText("已售"
					+ ((Integer) item.get("nowNumber")));
		}
		String teamPrice = (String) item.get("teamPrice");

		holder.teamPrice.setText(String.format(context.getResources()
				.getString(R.string.format_yuan_s),
				PriceFormatter.format(teamPrice)));

		String marketPrice = (String) item.get("marketPrice");
		holder.marketPrice.setText(String.format(context.getResources()
				.getString(R.string.format_yuan_s),
				PriceFormatter.format(marketPrice)));

		// setFlags leaves only strike-through set, so anti-aliasing is re-enabled on the following
		// line.
		holder.marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		holder.marketPrice.getPaint().setAntiAlias(true);

		return convertView;
	}

	/**
	 * Views found once per inflated row and reused through the row's tag.
	 */
	private class ViewHolder {
		/* 图片 */
		ImageView image;
		TextView title;
		TextView product;
		TextView teamPrice;
		TextView marketPrice;
		TextView nowNumber;
		RelativeLayout commentLayout;
		ImageView commentHead;
		TextView commentName;
		TextView commentTime;
		TextView commentContent;
		public TextView distance;
		TextView titleTop;

	}
}
