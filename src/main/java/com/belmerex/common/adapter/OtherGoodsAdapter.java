/*
 * Shows maps as rows of title and price text, and each row opens that item's detail screen when
 * clicked. On each bind, the item's team id is copied into the row's holder, and the click
 * listener made in the same bind reads it from the holder at click time. Rows are recycled through
 * the holder stored in the tag.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class OtherGoodsAdapter extends BaseAdapter {
    Context context;
    private List<Map<String, Object>> items;

    public OtherGoodsAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherGoodsHolder holder;
        if (null == convertView) {
            holder = new OtherGoodsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_goods, null);
            holder.title = (TextView) convertView.findViewById(R.id.other_goods_tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.other_goods_tv_price);
            convertView.setTag(holder);
        } else {
            holder = (OtherGoodsHolder) convertView.getTag();
        }

        Map item = items.get(position);
        String title = (String) item.get("title");

        holder.title.setText(title);
        // The price is joined with the 元 suffix, so a "teamprice" of 99 shows "99元" and a missing
        // one shows "null元".
        holder.price.setText(item.get("teamprice") + "元");
        // "teamId" is unboxed into an int field, so it must be a non-null Integer; a null value
        // throws NullPointerException.
        holder.teamId = (Integer) item.get("teamId");
        convertView.setOnClickListener(new OtherGoodsClickListener(this, holder));

        return convertView;
    }

    /**
     * Being static and package-visible lets OtherGoodsClickListener in the same package refer to
     * it. The private constructor is callable only from within OtherGoodsAdapter.
     */
    static class OtherGoodsHolder {
        private TextView title;
        private TextView price;
        int teamId;

        private OtherGoodsHolder() {
        }
    }
}
