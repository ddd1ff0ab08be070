/*
 * Binds a list of string-keyed maps to list rows, one row per map, each showing an image, a title,
 * a team price, a struck-through market price and two marks that flags show or hide. getView
 * inflates item_liketeam only when no recycled view is passed in. It caches the row's child views
 * in a holder stored as the view's tag, so later binds skip the lookups. getCount and every bind
 * read the list given to the constructor, not a copy.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerex.common.upgrade.NetworkImageLoader;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class LikeTeamAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> list;
    public LikeTeamAdapter(Context context, List<Map<String, Object>> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the row's "lteamId" value as text. The key must be present, since toString on a
     * missing value throws NullPointerException.
     */
    public String getTeamId(int position){
        return list.get(position).get("lteamId").toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeTeamHolder holder;
        if (convertView==null){
            holder=new LikeTeamHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_liketeam,null);
            holder.image=(ImageView)convertView.findViewById(R.id.item_liketeam_iv_recommend1);
            holder.markNew=(ImageView)convertView.findViewById(R.id.item_liketeam_mark_new);
            holder.markRecommend=(ImageView)convertView.findViewById(R.id.item_liketeam_mark_recommend);
            holder.titleView=(TextView)convertView.findViewById(R.id.item_liketeam_tv_title);
            holder.teamPriceView=(TextView)convertView.findViewById(R.id.item_liketeam_tv_teamprice);
            holder.marketPriceView=(TextView)convertView.findViewById(R.id.item_liketeam_tv_marketprice);
            convertView.setTag(holder);
        }else{
            holder=(LikeTeamHolder)convertView.getTag();
        }
        // Both flags are compared as strings, so only a value whose text is exactly "1" shows the
        // mark. Each branch sets visibility explicitly because a recycled row may still show the
        // previous item's mark. A missing key throws NullPointerException.
        if (list.get(position).get("isnew").toString().equals("1")){
            holder.markNew.setVisibility(View.VISIBLE);
        }else{
            holder.markNew.setVisibility(View.GONE);
        }
        if (list.get(position).get("teamadvert").toString().equals("1")){
            holder.markRecommend.setVisibility(View.VISIBLE);
        }else{
            holder.markRecommend.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a missing value into the text "null" instead of throwing.
        holder.titleView.setText(list.get(position).get("title") + "");
        holder.teamPriceView.setText(list.get(position).get("lteamprice") + "");
        holder.marketPriceView.setText(list.get(position).get("lmarketprice") + "");

        // 设置图片
        new NetworkImageLoader(context).loadImage(holder.image, list.get(position).get("image").toString());
        // 删除线 RemoveLine
        holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags above replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so anti-aliasing must be set again after it. Swapping the two calls would
        // leave the text without anti-aliasing.
        holder.marketPriceView.getPaint().setAntiAlias(true); // 去掉锯齿
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, so getView looks them up once per inflated view
     * rather than once per bind.
     */
    private class LikeTeamHolder{
        private ImageView image;
        public ImageView markNew, markRecommend;
        public TextView titleView,teamPriceView,marketPriceView;//团购，现价，原价
    }
}
