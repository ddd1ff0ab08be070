/*
 * Shows one order using only the extras that MyOrder.buildDetailIntent put into the starting
 * intent; it parses no JSON itself. populateViews adds one row per product and picks the pay or
 * refund path from "unpaid". It shows the rating only for review states 2 and 3, and it builds the
 * address and coupon sections only when their flags are true. For a paid order it also asks
 * TeamApi about refunds, with a callback that holds this activity. onActivityResult updates the
 * rating shown on screen with the value the rating screen returns.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.NetworkImageLoader;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.Map;

public class OrderDetail extends Activity {

	/**
	 * Filled at the start of populateViews. It must be non-null, so this screen cannot be opened
	 * without extras.
	 */
	Bundle extras;

	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView orderNumView;
	private TextView totalView;
	private TextView stateView;

	private LinearLayout expressLayout;
	private LinearLayout couponLayout;
	private LinearLayout teamListLayout;

	private TextView expNameView;
	private TextView expMobileView;
	private TextView expAddrView;
	private TableLayout couponTable;

	private Button payButton;
	Button refundButton; // 退款按钮

	/**
	 * Deserialized from the "teamlist" extra. Each map carries teamid as an Integer and the
	 * formatted price and spec as strings.
	 */
	ArrayList<Map<String, Object>> teamList;

	private LinearLayout ratingLayout;
	private RatingBar ratingBar;
	private TextView ratingValueView;

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "订单详情");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "订单详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail); // 订单详情

		orderIdView = (TextView) findViewById(R.id.order_detail_orderid);
		orderTimeView = (TextView) findViewById(R.id.order_detail_ordertime);
		orderNumView = (TextView) findViewById(R.id.order_detail_ordernum);
		totalView = (TextView) findViewById(R.id.order_detail_ordertotal);
		stateView = (TextView) findViewById(R.id.order_detail_orderstate);
		expressLayout = (LinearLayout) findViewById(R.id.order_detail_express);
		expNameView = (TextView) findViewById(R.id.order_detail_expname);
		expMobileView = (TextView) findViewById(R.id.order_detail_expmobile);
		expAddrView = (TextView) findViewById(R.id.order_detail_expaddr);
		couponLayout = (LinearLayout) findViewById(R.id.order_detail_coupon);
		couponTable = (TableLayout) findViewById(R.id.order_detail_coupontable);
		payButton = (Button) findViewById(R.id.order_detail_pay);
		refundButton = (Button) findViewById(R.id.order_detail_refund); // 退款按钮
		teamListLayout = (LinearLayout) findViewById(R.id.order_detail_teamList);
		ratingLayout = (LinearLayout) findViewById(R.id.order_detail_ratingview);
		ratingBar = (RatingBar) findViewById(R.id.order_detail_ratingbar);
		ratingValueView = (TextView) findViewById(R.id.order_detail_ratingvalue);
		populateViews();
		bindBack();
	}

	private void populateViews() {
		extras = getIntent().getExtras();

		// 显示所有团购信息
		teamList = (ArrayList<Map<String, Object>>) extras
				.getSerializable("teamlist");
		for (int i = 0; i < teamList.size(); i++) {
			Map<String, Object> aTeam = teamList.get(i);
			teamListLayout.addView(createTeamView(aTeam));
		}

		// For unpaid orders, no refund check is made and the rating stays hidden whatever review
		// holds.
		if (extras.getBoolean("unpaid")) { // 待付款
			ratingLayout.setVisibility(View.GONE); // 不显示评价控件
			payButton.setVisibility(View.VISIBLE); // 显示付款按钮
			refundButton.setVisibility(View.GONE); // 待付款时不显示退款按钮
			payButton.setOnClickListener(new PayClickListener(this));
		} else {
			payButton.setVisibility(View.GONE); // 不显示付款
			// Integer.valueOf throws NumberFormatException unless orderid is a plain integer
			// string such as "1024".
			new TeamApi()
					.checkRefund(BelmeRexApplication.userName,
							Integer.valueOf(extras.getString("orderid")),
							new RefundCheckCallback(this));
			int state = extras.getInt("review");
			// Only review values 2 and 3 show the score. Any other value, including a non-zero one
			// for which MyOrder still packed a score, hides the rating.
			if (state == 2 || state == 3) { // 已评价
				ratingLayout.setVisibility(View.VISIBLE);
				String ratingScore = extras.getString("reviewscore");
				// The score string is parsed as a float: "4.5" gives 4.5 on the bar and the label
				// "4.5分".
				ratingBar.setRating(Float.valueOf(ratingScore));
				ratingValueView.setText(ratingScore + "分");
				ratingLayout.setOnClickListener(new EvaluateClickListener(this));
			} else {
				ratingLayout.setVisibility(View.GONE);
			}
		}

		orderIdView.setText(extras.getString("orderid"));
		orderTimeView.setText(extras.getString("createtime"));
		orderNumView.setText(extras.getString("num"));
		totalView.setText(extras.getString("total"));
		// The order state is shown exactly as the server sent it, with no mapping.
		stateView.setText(extras.getString("ostate"));

		if (extras.getBoolean("haveExpress")) {
			expressLayout.setVisibility(View.VISIBLE);
			expNameView.setText(extras.getString("name"));
			expMobileView.setText(extras.getString("mobile"));
			expAddrView.setText(extras.getString("addr"));
		} else {
			expressLayout.setVisibility(View.GONE);
		}

		if (extras.getBoolean("haveCoupon")) {
			couponLayout.setVisibility(View.VISIBLE);

			// 每张券依次占四项：券号、密码、过期时间、状态
			ArrayList<String> couponList = extras
					.getStringArrayList("couponList");
			// Integer division: 8 entries give 2 coupons. Trailing entries that do not make a full
			// group of four are ignored.
			for (int i = 0; i < couponList.size() / 4; i++) {
				// An empty row is placed before every coupon except the first, to separate one
				// group of four rows from the next.
				if (i != 0) {
					couponTable.addView(new TableRow(this));
				}
				for (int j = 0; j < 4; j++) {
					TableRow aRow = new TableRow(this);
					TextView nameView = new TextView(this);
					TextView valueView = new TextView(this);
					nameView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					nameView.setTextSize(13);
					nameView.setTextColor(getResources().getColor(
							R.color.gray));
					valueView.setGravity(Gravity.CENTER_VERTICAL);
					valueView.setTextSize(13);
					valueView.setTextColor(getResources().getColor(
							R.color.gray));
					// i * 4 + j picks the entry. For the second coupon's expiry (i = 1, j = 2)
					// that is index 6.
					valueView.setText(couponList.get(i * 4 + j));

					switch (j) {
					case 0:
						nameView.setText(getResources().getString(
								R.string.couponid));
						break;
					case 1:
						nameView.setText(getResources().getString(R.string.psw));
						break;
					case 2:
						nameView.setText(getResources().getString(
								R.string.endtime));
						break;
					case 3:
						nameView.setText(getResources().getString(
								R.string.couponstate));
						break;
					}

					aRow.addView(nameView);
					aRow.addView(valueView);
					couponTable.addView(aRow);
				}
			}
		} else {
			couponLayout.setVisibility(View.GONE);
		}

	}

	private void bindBack() {
		findViewById(R.id.order_detail_back).setOnClickListener(
				new FinishClickListener(this));
	}

	private View createTeamView(Map<String, Object> teamInfo) {
		// The cast works because MyOrder stored teamid from getInt, which autoboxes to Integer; a
		// missing teamid would throw NullPointerException here.
		final int teamId = (Integer) teamInfo.get("teamid");
		String title = teamInfo.get("title").toString();
		String imgName = teamInfo.get("image").toString();
		String price = teamInfo.get("teamprice").toString();

		View aView = LayoutInflater.from(this).inflate(
				R.layout.item_order_detail_team, null);

		ImageView imgView = (ImageView) aView
				.findViewById(R.id.order_detail_image);
		TextView titleView = (TextView) aView
				.findViewById(R.id.order_detail_title);
		TextView priceView = (TextView) aView
				.findViewById(R.id.order_detail_teamprice);

		new NetworkImageLoader(this).displayImage(imgView, imgName);
		titleView.setText(title);
		priceView.setText(price);

		// Each product row opens through its own listener, which receives this product's teamId.
		aView.setOnClickListener(new DetailClickListener(this, teamId));
		return aView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_CANCELED, from any request code, updates the rating. It
		// also disables the rating layout so it cannot be opened again. A missing "value" gives 0.
		if (resultCode != RESULT_CANCELED) {
			float rating = data.getFloatExtra("value", 0);
			ratingBar.setRating(rating);
			ratingValueView.setText(rating + "分");

			ratingLayout.setEnabled(false);
		}
	}

}
