/*
 * Lists orders that still await a review. Each row shows the order id, total and order time, the
 * first team's image, title, price and quantity, and a button that opens the review screen.
 * getView reads each order map's "teamList" and "reviewList" and always shows the single-team
 * layout built from the first team. It hides the multiple-team layout even when the order holds
 * several teams. Rows are recycled through a holder kept in the tag, one ImageCacheLoader made
 * with the adapter loads every image, and NoEvaluateClickListener reads the package-private
 * activity field to start its screen.
 */
package com.belmerex.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

/**
 * 未评价
 */
public class NoEvaluateOrderAdapter extends BaseAdapter {
    Activity activity;
    List<Map<String, Object>> items;
    com.belmerex.common.upgrade.ImageCacheLoader imageLoader;

    public NoEvaluateOrderAdapter(Activity activity, List<Map<String, Object>> list) {
        this.activity = activity;
        this.items = list;
        imageLoader = new com.belmerex.common.upgrade.ImageCacheLoader(activity);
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
        NoEvaluateHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_no_evaluate, null);
            holder = new NoEvaluateHolder();
            holder.orderId = (TextView) convertView.findViewById(R.id.itemorder_orderid);
            holder.total = (TextView) convertView.findViewById(R.id.itemorder_ordertotal);
            holder.orderTimeLabel = (TextView) convertView.findViewById(R.id.itemorder_the_ordertime);
            holder.orderTime = (TextView) convertView.findViewById(R.id.itemorder_ordertime);
            holder.evaluateButton = (Button) convertView.findViewById(R.id.itemorder_btnpay);
            holder.singleLayout = convertView.findViewById(R.id.itemorder_single);
            holder.singleImage = (ImageView) convertView.findViewById(R.id.itemorder_single_image);
            holder.singleTitle = (TextView) convertView.findViewById(R.id.itemorder_single_title);
            holder.singlePrice = (TextView) convertView.findViewById(R.id.itemorder_single_price);
            holder.singleNum = (TextView) convertView.findViewById(R.id.itemorder_single_num);
            holder.multipleLayout = convertView.findViewById(R.id.itemorder_multiple);
            holder.multipleContainer = (LinearLayout) convertView.findViewById(R.id.itemorder_multiple_linear);
            convertView.setTag(holder);
        } else {
            holder = (NoEvaluateHolder) convertView.getTag();
        }
        // The order must carry a non-empty "teamList": teams.get(0) throws
        // IndexOutOfBoundsException on an empty list, and the call throws NullPointerException if
        // the key is missing. "reviewList" may be absent, since it is only cast and handed on.
        final Map order = items.get(position);
        List teams = (List) order.get("teamList");
        final List reviews = (List) order.get("reviewList");// 评价参数
        final Map team = (Map) teams.get(0);
        // The order id and total are read through toString, so both keys are required. The total's
        // text fills the format_yuan_s pattern.
        holder.orderId.setText(order.get("orderId").toString());
        holder.total
                .setText(String.format(activity.getString(R.string.format_yuan_s), order.get("total").toString()));
        holder.orderTimeLabel.setText("下单时间：");
        // The button is made visible and given a new listener on each bind, so a recycled row
        // never keeps another order's click target.
        holder.evaluateButton.setVisibility(View.VISIBLE);// 显示评价
        holder.evaluateButton.setOnClickListener(new NoEvaluateClickListener(this, order, team, reviews));
        // 尚未评价，显示下单时间
        holder.orderTimeLabel.setText("下单时间：");
        holder.orderTime.setText(order.get("orderTime").toString());
        // The single layout is forced visible and the multiple layout hidden because only
        // teams.get(0) is drawn. An order with three teams still shows just the first one.
        holder.singleLayout.setVisibility(View.VISIBLE);
        holder.multipleLayout.setVisibility(View.GONE);
        // The first team's teamImage, teamTitle, teamPrice and teamNum are all read with toString
        // and must be present.
        imageLoader.displayImage(team.get("teamImage").toString(), holder.singleImage, false);
        holder.singleTitle.setText(team.get("teamTitle").toString());
        holder.singlePrice
                .setText(String.format(activity.getString(R.string.format_yuan_s), team.get("teamPrice").toString()));
        holder.singleNum.setText(team.get("teamNum").toString());
        return convertView;
    }

    /**
     * Caches one row's child views so getView looks them up only when a row is inflated.
     */
    private class NoEvaluateHolder {
        TextView orderId;
        TextView total;

        TextView orderTimeLabel;
        TextView orderTime;
        Button evaluateButton;

        View singleLayout;
        ImageView singleImage;
        TextView singleTitle;
        TextView singlePrice;
        TextView singleNum;
        View multipleLayout;
        LinearLayout multipleContainer;
    }
}
