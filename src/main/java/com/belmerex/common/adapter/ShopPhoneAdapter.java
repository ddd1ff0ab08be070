/*
 * Shows a list of phone number strings, one text row each, recycling rows through a holder kept in
 * the view's tag. getItem returns the string at that position, and an index outside the list
 * throws IndexOutOfBoundsException.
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

public class ShopPhoneAdapter extends BaseAdapter {

    private Context context;
    private List<String> phones;

    public ShopPhoneAdapter(Context context, List<String> phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopPhoneHolder holder;
        if (convertView == null) {
            holder = new ShopPhoneHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopphone, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_shopphone_tv);
            convertView.setTag(holder);
        } else {
            holder = (ShopPhoneHolder) convertView.getTag();
        }

        // Prefixing "" turns a null entry into the text "null" rather than passing null to
        // setText.
        holder.textView.setText("" + phones.get(position));
        return convertView;
    }


    /**
     * Holds the row's single text view so it is looked up only when a row is inflated.
     */
    private class ShopPhoneHolder {
        TextView textView;
    }
}
