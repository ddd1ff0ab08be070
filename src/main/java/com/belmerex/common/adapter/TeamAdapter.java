/*
 * Binds deal maps to the team_item layout. Each row shows titles chosen by "catatype", recommend
 * and new marks, either the latest comment or the sold count, two prices, and a distance header
 * for nearby items. getView caches views in a ViewHolder tag, and each optional view is set for
 * both outcomes of its condition, so recycled rows don't carry over state. addItems and clearItems
 * edit the caller's list in place, and the caller must call notifyDataSetChanged afterwards
 * because neither method does. Each row gets a TeamClickListener that reads this adapter's
 * package-visible context.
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

public class TeamAdapter extends BaseAdapter {

	/* 上下文 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, so addItems and clearItems also change the list the caller passed in.
	 */
	private List<Map<String, Object>> items;
	private ImageCacheLoader imageHelper;
	private boolean enabled = false;

	public TeamAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		imageHelper = new ImageCacheLoader(this.context);

	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Unboxes "teamId"; a missing key throws.
	 */
	public int getTeamId(int position) {

		return (Integer) items.get(position).get("teamId");

	}

	/**
	 * Appends after the current last item, so existing positions and their getTeamId values stay
	 * valid.
	 */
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
		// Returns the backing map itself, so changes to it affect what the row shows on the next
		// bind.
		return items.get(position);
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
					R.layout.team_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_image);
			holder.recommendMark = (ImageView) convertView
					.findViewById(R.id.item_deal_mark_recommend);
			holder.newMark = (ImageView) convertView
					.findViewById(R.id.item_deal_mark_new);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.titleProductTop = (TextView) convertView
					.findViewById(R.id.item_title_product_top);
			holder.distance = (TextView) convertView
					.findViewById(R.id.item_distence);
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
			holder.aroundTop = (RelativeLayout) convertView.findViewById(R.id.item_arround_top);
			holder.commentHead = (ImageView) convertView
					.findViewById(R.id.comment_iv_head);
			holder.commentName = (TextView) convertView
					.findViewById(R.id.comment_tv_name);
			holder.commentTime = (TextView) convertView
					.findViewById(R.id.comment_tv_time);
			holder.commentContent = (TextView) convertView
					.findViewById(R.id.comment_tv_connent);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map item = items.get(position);

		// 设置图片
		String image = (String) item.get("image");

		// A new NetworkImageLoader is created on each bind to load the "image" URL into the row.
		new NetworkImageLoader(context).load(holder.image, image);
		// Unboxed before any view is updated, so a missing "catatype" fails the whole row.
		int catatype = (Integer) item.get("catatype");

		// Flags are compared as text through toString, so both Integer 1 and String "1" show the
		// mark; a missing key throws.
		if (item.get("teamadvert").toString().equals("1")) {
			holder.recommendMark.setVisibility(View.VISIBLE);
		} else {
			holder.recommendMark.setVisibility(View.GONE);
		}
		if (item.get("isnew").toString().equals("1")) {
			holder.newMark.setVisibility(View.VISIBLE);
		} else {
			holder.newMark.setVisibility(View.GONE);
		}

		// Types 1 and 4 use "title" as the heading and "product" as the body. Any other type uses
		// "partnertitle" as the heading and moves "title" into the body.
		if (catatype == 1 || catatype == 4) {
			holder.titleProductTop.setText((String) item.get("title"));
			holder.title.setText((String) item.get("title"));
			holder.product.setText((String) item.get("product"));
		} else {
			holder.titleProductTop.setText((String) item.get("partnertitle"));
			holder.title.setText((String) item.get("partnertitle"));
			holder.product.setText((String) item.get("title"));
		}

		// A value of "1" shows the latest comment and the number of comments. Any other value
		// hides the comment block and shows the sold count from "nowNumber".
		if (item.get("feedbackisnull").toString().equals("1")) {
			holder.commentLayout.setVisibility(View.VISIBLE);
			new NetworkImageLoader(context).load(
					holder.commentHead, ""+ item.get("feedbackimg").toString());
			holder.commentName.setText(""
					+ item.get("feedbackusername").toString());
			holder.commentTime.setText(""
					+ item.get("feedbackcreatetime").toString());
			holder.commentContent.setText(""
					+ item.get("feedbackcontent").toString());
			// "feedbackcount" is concatenated without toString, so a missing value shows as the
			// text null instead of throwing.
			holder.nowNumber.setText(item.get("feedbackcount") + "人评价");
		} else {
			holder.commentLayout.setVisibility(View.GONE);
			holder.nowNumber.setText("已售"
					+ ((Integer) item.get("nowNumber")));
		}
		String teamPrice = (String) item.get("teamPrice");

		// Fills the format_yuan_s string resource with the price as formatted by PriceFormatter.
		holder.teamPrice.setText(String.format(context.getResources()
				.getString(R.string.format_yuan_s),
				PriceFormatter.format(teamPrice)));

		String marketPrice = (String) item.get("marketPrice");
		holder.marketPrice.setText(String.format(context.getResources()
				.getString(R.string.format_yuan_s),
				PriceFormatter.format(marketPrice)));

		// setFlags replaces every paint flag with strike-through alone, which clears
		// anti-aliasing; the next line turns it back on.
		holder.marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		holder.marketPrice.getPaint().setAntiAlias(true);
		// 附近项目布局显现
		if (item.get("distance") != null
				&& !((String) item.get("distance")).equals("0m")) {
			// A distance that is present and not "0m" switches the row to the nearby layout. The
			// distance header replaces the top title, and the product text gets 4 lines instead of
			// 3.
			holder.titleProductTop.setVisibility(View.GONE);
			holder.aroundTop.setVisibility(View.VISIBLE);
			holder.product.setLines(4);
			holder.distance.setText(""
					+ item.get("distance"));
		} else {
			holder.titleProductTop.setVisibility(View.VISIBLE);
			holder.aroundTop.setVisibility(View.GONE);
			holder.product.setLines(3);
			holder.distance.setText("");
		}

		// A new listener captures this row's map, so a recycled view always opens the item it now
		// shows.
		TeamClickListener clickListener = new TeamClickListener(this, item);

		convertView.setOnClickListener(clickListener);

		return convertView;
	}

	/**
	 * Views looked up once per inflated row and reused through the row's tag.
	 */
	private class ViewHolder {
		ImageView image;
		ImageView recommendMark;
		ImageView newMark;
		TextView title;
		TextView titleProductTop;
		TextView product;
		TextView distance;
		TextView teamPrice;
		TextView marketPrice;
		TextView nowNumber;
		RelativeLayout commentLayout;
		RelativeLayout aroundTop; // 附近布局
		ImageView commentHead;
		TextView commentName;
		TextView commentTime;
		TextView commentContent;
	}
}
