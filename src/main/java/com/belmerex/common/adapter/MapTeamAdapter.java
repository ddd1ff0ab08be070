/*
 * Shows a list of maps as rows with an image, a title and a yuan-formatted price, and makes each
 * row open the item's detail screen. One ImageCacheLoader is made with the adapter and reused for
 * every row's image. getView recycles views through a holder stored in the tag. On every bind it
 * gives the row a fresh MapItemClickListener for the current item, replacing the one a recycled
 * row carried. The listener reads the package-private context field to start the activity.
 */
package com.belmerex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

public class MapTeamAdapter extends BaseAdapter {
    Context context;
    private List<Map<String, Object>> items;
    private com.belmerex.common.upgrade.ImageCacheLoader imageLoader;
    public MapTeamAdapter(List<Map<String, Object>> list, Context context){
        this.context=context;
        this.items=list;
        imageLoader=new com.belmerex.common.upgrade.ImageCacheLoader(context);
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
        MapTeamHolder holder;
        if (null==convertView){
            holder=new MapTeamHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.item_map,null);
            holder.image=(ImageView)convertView.findViewById(R.id.item_map_image);
            holder.title=(TextView)convertView.findViewById(R.id.item_map_title);
            holder.price=(TextView)convertView.findViewById(R.id.item_map_price);
            convertView.setTag(holder);
        }else{
            holder=(MapTeamHolder)convertView.getTag();
        }
        Map item=items.get(position);
        // "teamimage", "teamtitle" and "teamprice" are cast to String, so a value of any other
        // type throws ClassCastException.
        imageLoader.displayImage((String) item.get("teamimage"),holder.image,false);
        holder.title.setText((String) item.get("teamtitle"));
        // The price string is substituted into the format_yuan_s resource pattern.
        holder.price.setText(String.format(context.getResources().getString(R.string.format_yuan_s),(String)item.get("teamprice")));

        // Set on each bind, not only at inflation, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new MapItemClickListener(this,item));

        return convertView;
    }

    private class MapTeamHolder{
        ImageView image;
        TextView title;
        TextView price;
    }
}
