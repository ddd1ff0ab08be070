/*
 * Shows one of several lists for BelmeRexApplication.userName (orders in one state, coupons,
 * favourites or vouchers), chosen by the integer extra "orderstate" that setupTitle reads once.
 * setupTitle sets the title and starts the matching TeamApi query, and onResume runs the query
 * again each time the screen returns to the front. Each query is given a callback object that
 * holds this activity. The build methods turn the shared orders JSONArray into row maps for
 * OrderAdapter, TeamAdapter or TeamGridAdapter. buildDetailIntent packs one element of that array
 * into extras that OrderDetail reads back by key, so both classes must agree on key names and
 * value types.
 */
package com.belmerex.module.personal.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.adapter.OrderAdapter;
import com.belmerex.common.adapter.TeamAdapter;
import com.belmerex.common.adapter.TeamGridAdapter;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MyOrder extends BaseActivity {

	JSONObject response;
	/**
	 * The build methods and buildDetailIntent read orders with no null check, so it must be set
	 * before any of them runs.
	 */
	JSONArray orders;
	/**
	 * Replaced with a new list on every buildOrderAdapter call, so rows from an earlier load never
	 * stay behind.
	 */
	private List<Map<String, Object>> orderList;
	OrderAdapter orderAdapter;
	/**
	 * Assigned only when buildAdapter runs in the STATE_COLLECT case; in every other state it
	 * stays as it was.
	 */
	TeamGridAdapter collectAdapter;

	TextView emptyView;
	ListView listView;
	/**
	 * Read once in setupTitle and then used by loadOrders, buildAdapter and buildDetailIntent to
	 * pick their branches.
	 */
	int orderState;
	private TextView titleView;

	private Context context;

	/**
	 * 2, 4, 8 and 16 pick order lists: they fall to the default branch of loadOrders, which passes
	 * the number on to queryOrders. -1, -2 and 520 each pick a different query. Any other value,
	 * such as 0 when the extra is missing, also goes to queryOrders and leaves the title as the
	 * layout set it.
	 */
	private final int STATE_PAID = 2;// 已支付
	private final int STATE_UNPAID = 4;// 未支付
	private final int STATE_REFUND = 8;// 已退款
	private final int STATE_REFUNDING = 16;// 退款中
	private final int STATE_COUPON = -1;// 代金券
	private final int STATE_COLLECT = 520;// 为收藏代码520
	private final int STATE_VOUCHER = -2;// 我的代金券

	Handler dataHandler = new OrderResultHandler(this);
	@SuppressLint("NewApi")
	Handler refreshHandler = new DeleteOrderResultHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "订单");
		// On first start this query follows the one already started from setupTitle. On later
		// resumes it is the only reload, so the list picks up changes made in screens opened from
		// here.
		loadOrders();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "订单");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myorder);

		titleView = (TextView) findViewById(R.id.myorder_title);
		listView = (ListView) findViewById(R.id.myorder_listview);
		emptyView = (TextView) findViewById(R.id.myorder_noorder);
		// Must be set before setupTitle, because loadOrders passes context to DensityUtil.dip2px
		// for the favourite and order queries.
		context = this;

		setupTitle();
		bindBack();
	}

	private void setupTitle() {
		// The loading indicator is shown here before any request starts; nothing in this method
		// hides it.
		showLoading(null);

		// Defaults to 0 when the extra is absent. The switch below then matches no case and the
		// title keeps its layout text.
		orderState = getIntent().getIntExtra("orderstate", 0);

		switch (orderState) {
		case STATE_PAID:
			titleView.setText(getString(R.string.order_paid));
			break;
		case STATE_UNPAID:
			titleView.setText(getString(R.string.order_unpaid));
			break;
		case STATE_REFUND:
			titleView.setText(getString(R.string.order_refund));
			break;
		case STATE_REFUNDING:
			titleView.setText(getString(R.string.order_refunding));
			break;
		case STATE_COUPON:
			titleView.setText(getString(R.string.order_coupon));
			break;
		case STATE_COLLECT:
			titleView.setText(getString(R.string.order_collect));
			break;

		case STATE_VOUCHER:
			titleView.setText("我的代金券");
			break;
		}

		loadOrders();
	}

	private void bindBack() {
		findViewById(R.id.myorder_back).setOnClickListener(
				new FinishOrderClickListener(this));
	}

	/**
	 * 获取订单列表
	 */
	private void loadOrders() {
		switch (orderState) {
		case STATE_COUPON:// 代金券
			new TeamApi().queryCoupons(BelmeRexApplication.userName,
					new CouponListCallback(this));
			break;
		case STATE_COLLECT:// 收藏
			// Favourites and orders also send two sizes, DensityUtil.dip2px of 150 and of 100 for
			// this context. Coupons and vouchers send only the user name.
			new TeamApi().queryCollects(BelmeRexApplication.userName,
					DensityUtil.dip2px(context, 150),
					DensityUtil.dip2px(context, 100), new CollectListCallback(this));
			break;

		case STATE_VOUCHER:// 我的代金券
			new TeamApi().queryVouchers(BelmeRexApplication.userName,
					new VoucherListCallback(this));
			break;
		default:
			// Every state not handled above, including 0, reaches this branch and is passed
			// unchanged as the state argument.
			new TeamApi().queryOrders(BelmeRexApplication.userName, orderState,
					DensityUtil.dip2px(context, 150),
					DensityUtil.dip2px(context, 100), new OrderListCallback(this));
			break;
		}
	}

	void requestDelete(int itemIndex) {
		// When AppConfig.networkAvailable is false, the request is skipped and nothing tells the
		// user.
		if (AppConfig.networkAvailable) {
			// itemIndex is forwarded unchanged, and the callback gets this activity so it can act
			// on the outcome.
			new AccountApi().cancelCollect(BelmeRexApplication.userName, itemIndex,
					new CollectCancelCallback(this));
		}

	}

	void confirmDelete(final int itemIndex) {
		// The dialog offers a single "删除" item. The chosen index goes to DeleteOrderClickListener,
		// and this method does not delete anything itself.
		new AlertDialog.Builder(this)
				.setTitle("删除订单")
				.setItems(new String[] { "删除" },
						new DeleteOrderClickListener(this, itemIndex)).show();
	}

	/**
	 * Reads each order's teaminfo array into one map per product and wraps them in an order map.
	 * grouped is stored under "unPaid", and it also decides whether review fields are read.
	 */
	OrderAdapter buildOrderAdapter(boolean grouped) {
		orderList = new ArrayList<Map<String, Object>>();
		// A JSONException ends the whole loop. Orders already added stay in the list, the failing
		// order is dropped because it is added only at the end, and later orders are never read.
		try {
			for (int i = 0; i < orders.length(); i++) {

				JSONObject itemObject = orders.getJSONObject(i);

				JSONArray teamInfoArray = itemObject.getJSONArray("teaminfo");
				List<Map<String, Object>> teamList = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < teamInfoArray.length(); j++) {
					JSONObject teamObject = teamInfoArray.getJSONObject(j);

					int teamId = teamObject.getInt("teamid");
					String title = teamObject.getString("title");
					String price = PriceFormatter.format(teamObject
							.getString("teamprice"));
					String imageName = teamObject.getString("image");
					String num = teamObject.getString("num");
					// Specs are joined with no separator: bulletins {red,2} and {L,1} give
					// "red*2L*1".
					String type = "";

					JSONArray bullArray = teamObject.getJSONArray("bulletinlist");
					for (int k = 0; k < bullArray.length(); k++) {
						JSONObject aProp = bullArray.getJSONObject(k);
						type += aProp.getString("bullname") + "*"
								+ aProp.getString("bullnum");
					}

					Map<String, Object> teamMap = new HashMap<String, Object>();
					teamMap.put("teamId", teamId);
					teamMap.put("teamTitle", title);
					teamMap.put("teamPrice", price);
					teamMap.put("teamImage", imageName);
					teamMap.put("teamNum", num);// 购买数量
					teamMap.put("type", type);

					teamList.add(teamMap);
				}

				Map<String, Object> orderMap = new HashMap<String, Object>();
				orderMap.put("orderId", itemObject.getInt("orderid"));
				orderMap.put("total", PriceFormatter.format(itemObject.getString("origin")));
				orderMap.put("orderTime", itemObject.getString("createtime"));
				orderMap.put("teamList", teamList);
				orderMap.put("express", itemObject.getInt("express"));
				orderMap.put("unPaid", grouped);

				// Review fields are read only when grouped is false. The score and the parameter
				// list are read only when review is non-zero, so a row with review 0 has no
				// "reviewscore" key.
				if (!grouped) {
					orderMap.put("review", itemObject.getInt("review"));
					orderMap.put("reviewcontent",
							itemObject.getString("reviewcontent"));

					if (itemObject.getInt("review") != 0) {
						orderMap.put("reviewscore",
								itemObject.getString("reviewscore"));
						List<Map<String, String>> paramList = new ArrayList<Map<String, String>>();
						JSONArray paramArray = itemObject
								.getJSONArray("reviewparameter");
						for (int k = 0; k < paramArray.length(); k++) {
							Map<String, String> paramMap = new HashMap<String, String>();
							paramMap.put("name", paramArray.getJSONObject(k)
									.getString("name"));
							paramMap.put("value", paramArray.getJSONObject(k)
									.getString("value"));
							paramList.add(paramMap);
						}
						orderMap.put("reviewparameter", paramList);
					}

				}

				orderList.add(orderMap);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The adapter is both kept in the field and returned, so callers and other members see the
		// same instance.
		orderAdapter = new OrderAdapter(this, orderList);
		return orderAdapter;
	}

	/**
	 * 加载代金券
	 */
	protected List<Map<String, Object>> buildCouponList() {
		// Each coupon becomes one map of four strings: credit becomes "money", cardId becomes
		// "id", and the begin and end times. A missing key stops the loop and returns the coupons
		// read so far.
		List<Map<String, Object>> couponList = new ArrayList<Map<String, Object>>();
		try {
			for (int i = 0; i < orders.length(); i++) {
				JSONObject itemObject = orders.getJSONObject(i);
				Map<String, Object> couponMap = new HashMap<String, Object>();
				couponMap.put("money", itemObject.getString("credit"));
				couponMap.put("id", itemObject.getString("cardId"));
				couponMap.put("start", itemObject.getString("begintime"));
				couponMap.put("end", itemObject.getString("endtime"));

				couponList.add(couponMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return couponList;

	}

	/**
	 * Builds product rows from orders, the same array the order methods use; here each element is
	 * one product, not an order.
	 */
	protected Adapter buildAdapter() {

		List<Map<String, Object>> teamList = new ArrayList<Map<String, Object>>();

		try {
			for (int i = 0; i < orders.length(); i++) {

				Map<String, Object> teamMap = new HashMap<String, Object>();

				JSONObject itemObject = orders.getJSONObject(i);
				teamMap.put("teamId", itemObject.getInt("teamId"));
				teamMap.put("partnertitle",
						itemObject.getString("partnertitle"));
				teamMap.put("title", itemObject.getString("title"));
				teamMap.put("image", itemObject.getString("image"));
				teamMap.put("teamPrice", itemObject.getString("teamprice"));// 拼团价格
				teamMap.put("marketPrice",
						itemObject.getString("marketprice")); // 原价
				teamMap.put("nowNumber", itemObject.getInt("nownumber"));// 团购数量
				teamMap.put("catatype", itemObject.getInt("catatype"));
				// 判断广告
				teamMap.put("teamadvert", itemObject.optInt("teamadvert", 0));
				// 判断是否是新商品
				teamMap.put("isnew", itemObject.optInt("isnew", 0));

				// The five feedback keys are added only when feedbackisnull is exactly "1". A
				// missing value counts as "0", so those rows carry no feedback keys at all.
				String isnull = itemObject.optString("feedbackisnull", "0");
				teamMap.put("feedbackisnull", isnull);
				if (isnull.equals("1")) {
					teamMap.put("feedbackimg",
							itemObject.optString("feedbackimg", ""));

					teamMap.put("feedbackcount",
							itemObject.optString("feedbackcount", "0"));

					teamMap.put("feedbackusername",
							itemObject.optString("feedbackusername", ""));

					teamMap.put("feedbackcreatetime",
							itemObject.optString("feedbackcreatetime", ""));

					teamMap.put("feedbackcontent",
							itemObject.optString("feedbackcontent", ""));
				}

				teamList.add(teamMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Adapter adapter = null;
		// Favourites use the grid adapter and keep it in collectAdapter. Every other state gets a
		// new TeamAdapter that is not stored anywhere.
		if (this.orderState == STATE_COLLECT) {// 收藏
			this.collectAdapter = new TeamGridAdapter(this, teamList);
			adapter = this.collectAdapter;
		} else {
			adapter = new TeamAdapter(this, teamList);
		}

		return adapter;
	}

	/**
	 * Reads orders at itemIndex and fills the extras OrderDetail expects. If a field fails to
	 * parse, the extras keep only what was put before the failure, and the intent is still
	 * returned.
	 */
	Intent buildDetailIntent(int itemIndex) {
		Intent detailIntent = new Intent(this, OrderDetail.class);
		Bundle extras = new Bundle();
		try {
			JSONObject orderObject = orders.getJSONObject(itemIndex);
			JSONArray teamInfoArray = orderObject.getJSONArray("teaminfo");

			// Unpaid orders skip every review extra, and OrderDetail checks "unpaid" first, so it
			// never reads them for these orders.
			if (orderState == STATE_UNPAID) {
				extras.putBoolean("unpaid", true);
			} else {
				extras.putBoolean("unpaid", false);
				int state = orderObject.getInt("review");
				extras.putInt("review", state);

				if (state != 0) {
					extras.putInt("reviewscore",
							orderObject.getInt("reviewscore"));
					extras.putString("reviewcontent",
							orderObject.getString("reviewcontent"));
					// Same key as the putInt above. The Bundle keeps this string, which is the
					// form OrderDetail reads with getString and parses as a float.
					extras.putString("reviewscore",
							orderObject.getString("reviewscore"));
					List<Map<String, String>> paramList = new ArrayList<Map<String, String>>();
					JSONArray paramArray = orderObject
							.getJSONArray("reviewparameter");
					for (int k = 0; k < paramArray.length(); k++) {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("name", paramArray.getJSONObject(k)
								.getString("name"));
						paramMap.put("value", paramArray.getJSONObject(k)
								.getString("value"));
						paramList.add(paramMap);
					}
					extras.putSerializable("reviewparameter",
							(Serializable) paramList);
				}
			}

			ArrayList<Map<String, Object>> teamList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < teamInfoArray.length(); i++) {
				JSONObject teamInfo = teamInfoArray.getJSONObject(i);
				JSONArray bullArray = teamInfo.getJSONArray("bulletinlist");
				String spec = "";
				for (int k = 0; k < bullArray.length(); k++) {
					JSONObject aBull = bullArray.getJSONObject(k);
					// Unlike buildOrderAdapter, each spec is followed by two spaces: {red,2} and
					// {L,1} give "red*2  L*1  ".
					spec += aBull.getString("bullname") + "*"
							+ aBull.getString("bullnum") + "  ";
				}

				HashMap<String, Object> teamMap = new HashMap<String, Object>();
				teamMap.put("teamid", teamInfo.getInt("teamid"));
				teamMap.put("title", teamInfo.getString("title"));
				teamMap.put("image", teamInfo.getString("image"));
				teamMap.put("teamprice",
						PriceFormatter.format(teamInfo.getString("teamprice")));
				teamMap.put("num", teamInfo.getInt("num"));
				teamMap.put("type", spec);

				teamList.add(teamMap);
			}

			extras.putSerializable("teamlist", teamList);
			// orderid is passed as a string, and OrderDetail turns it back into an int with
			// Integer.valueOf for checkRefund.
			extras.putString("orderid", orderObject.getString("orderid"));
			extras.putString("createtime", orderObject.getString("createtime"));
			extras.putString("num", orderObject.getString("num"));
			extras.putString("total",
					PriceFormatter.format(orderObject.getString("origin")));
			extras.putString("ostate", orderObject.getString("ostate"));

			// Only express == 1 adds the address fields. Any other value sets haveExpress false
			// and puts no name, mobile or address.
			if (orderObject.getInt("express") == 1) {
				extras.putBoolean("haveExpress", true);
				extras.putString("name", orderObject.getString("realname"));
				extras.putString("mobile", orderObject.getString("mobile"));
				extras.putString("addr", orderObject.getString("address"));
			} else {
				extras.putBoolean("haveExpress", false);
			}

			// Each coupon is flattened into four strings in a fixed order: id, password, expiry
			// time, state. Two coupons give 8 entries, and OrderDetail reads them back in groups
			// of four.
			JSONArray couponArray = orderObject.getJSONArray("couponlist");
			if (couponArray.length() == 0) {
				extras.putBoolean("haveCoupon", false);
			} else {
				extras.putBoolean("haveCoupon", true);
				ArrayList<String> couponList = new ArrayList<String>();
				for (int i = 0; i < couponArray.length(); i++) {
					JSONObject couponObject = couponArray.getJSONObject(i);
					couponList.add(couponObject.getString("couponid"));
					couponList.add(couponObject.getString("couponpwd"));
					couponList.add(couponObject.getString("expiretime"));
					couponList.add(couponObject.getString("couponstate"));
				}
				extras.putStringArrayList("couponList", couponList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		detailIntent.putExtras(extras);
		return detailIntent;
	}

}
