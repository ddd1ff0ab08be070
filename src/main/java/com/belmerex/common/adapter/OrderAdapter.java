/*
 * Lists orders, choosing for each row among a pay button, a review button or a read-only rating
 * based on the order's payment and review state. It also chooses between a one-team detail block
 * and a strip of images for several teams. getView recycles rows through a holder in the tag and
 * resets every view whose state depends on the item, since a recycled row arrives with the
 * previous order's settings. Clicks go to OrderPayClickListener or OrderReviewClickListener, made
 * per bind with the current order and its team list; both read the package-private context field.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmerex.common.upgrade.DensityUtil;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> items;
    com.belmerex.common.upgrade.ImageCacheLoader imageLoader;

    public OrderAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
        imageLoader = new com.belmerex.common.upgrade.ImageCacheLoader(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes by index from the list given to the constructor, shifting later positions down by
     * one. An index outside 0..size-1 throws IndexOutOfBoundsException. No change notification is
     * sent here.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new OrderHolder();
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.itemorder_rating);
            holder.orderId = (TextView) convertView.findViewById(R.id.itemorder_orderid);
            holder.total = (TextView) convertView.findViewById(R.id.itemorder_ordertotal);
            holder.orderTimeLabel = (TextView) convertView.findViewById(R.id.itemorder_the_ordertime);
            holder.orderTime = (TextView) convertView.findViewById(R.id.itemorder_ordertime);
            holder.actionButton = (Button) convertView.findViewById(R.id.itemorder_btn);
            holder.singleLayout = convertView.findViewById(R.id.itemorder_single);
            holder.singleImage = (ImageView) convertView.findViewById(R.id.itemorder_single_image);
            holder.singleTitle = (TextView) convertView.findViewById(R.id.itemorder_single_title);
            holder.singlePrice = (TextView) convertView.findViewById(R.id.itemorder_single_price);
            holder.singleNum = (TextView) convertView.findViewById(R.id.itemorder_single_num);
            holder.multipleLayout = convertView.findViewById(R.id.itemorder_multiple);
            holder.multipleContainer = (LinearLayout) convertView.findViewById(R.id.itemorder_multiple_linear);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }

        // Each order map needs "teamList", "orderId", "total", "unPaid" and "orderTime". Paid
        // orders also need "review", and reviewed ones need "reviewscore".
        Map item = items.get(position);
        List teams = (List) item.get("teamList"); // 订单下的分组
        holder.orderId.setText(item.get("orderId").toString());
        holder.total.setText(
                String.format(context.getString(R.string.format_yuan_s), item.get("total").toString()));
        // "unPaid" is unboxed from Boolean, so a missing value throws NullPointerException. Unpaid
        // rows always get the pay button and a hidden rating.
        if ((Boolean) item.get("unPaid")) { // 未付款
            holder.orderTimeLabel.setText("下单时间：");
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("支付");
            holder.ratingBar.setVisibility(View.GONE);// 评分隐藏
            holder.actionButton.setOnClickListener(new OrderPayClickListener(this, item, teams));
        } else { // 已付款
            holder.orderTimeLabel.setText("支付时间：");
            // Review state 0 hides both the button and the rating, 2 or 3 shows the stored score,
            // and any other value, such as 1, shows the review button. For example, review 3 with
            // a reviewscore of "4.5" sets the bar to 4.5.
            int review = (Integer) item.get("review"); // 评价状态
            if (review == 0) {
                holder.actionButton.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);
            } else if (review == 2 || review == 3) { // 已评价
                holder.actionButton.setVisibility(View.GONE);// 隐藏按钮
                holder.ratingBar.setVisibility(View.VISIBLE);// 显示出评分框
                // Float.valueOf parses the score's text, so a non-numeric value throws
                // NumberFormatException.
                holder.ratingBar.setRating(Float.valueOf(item.get("reviewscore").toString()));
            } else { // 待评价，显示评价按钮
                holder.ratingBar.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText("评价");
                // The listener keeps this order's map and team list. A later bind of the recycled
                // row that shows the button replaces it with the new order's listener.
                holder.actionButton.setOnClickListener(new OrderReviewClickListener(this, teams, item));
            }
        }
        holder.orderTime.setText(item.get("orderTime").toString());

        // 显示多个订单案例
        if (teams.size() == 1) { // 单个案例
            // Exactly one team selects the detail block. Any other count, including zero, falls
            // through to the image strip, so an empty team list yields an empty strip.
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.multipleLayout.setVisibility(View.GONE);
            Map team = (Map) teams.get(0);
            imageLoader.displayImage(team.get("teamImage").toString(), holder.singleImage, false);
            holder.singleTitle.setText(team.get("teamTitle").toString());
            holder.singlePrice.setText(
                    String.format(context.getString(R.string.format_yuan_s), team.get("teamPrice").toString()));
            holder.singleNum.setText(team.get("teamNum").toString());
        } else { // 多个分组案例，多图显示
            holder.singleLayout.setVisibility(View.GONE);
            holder.multipleLayout.setVisibility(View.VISIBLE);
            // 复用的行里可能还留有之前的图片
            holder.multipleContainer.removeAllViews();
            int size = teams.size();
            // Adds one image view per team, so four teams give four views. Each view is sized by
            // DensityUtil.dip2px from 120 by 80, while the 3-pixel left padding is applied without
            // conversion.
            for (int i = 0; i < size; i++) {
                Map team = (Map) teams.get(i);
                ImageView v = new ImageView(context);
                v.setLayoutParams(
                        new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 120.0F), DensityUtil.dip2px(context, 80.0F)));
                v.setPadding(3, 0, 0, 0);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(team.get("teamImage").toString(), v, false);
                holder.multipleContainer.addView(v);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views so lookups happen once per inflated row. Views for both layouts
     * are kept because a recycled row may switch between them.
     */
    private class OrderHolder {
        TextView orderId;
        TextView total;

        TextView orderTimeLabel;
        TextView orderTime;
        Button actionButton;
        RatingBar ratingBar;// 评分

        View singleLayout;
        ImageView singleImage;
        TextView singleTitle;
        TextView singlePrice;
        TextView singleNum;
        View multipleLayout;
        LinearLayout multipleContainer;
    }
}
