/*
 * Confirms the address chosen in selection mode and returns it to the caller. An empty
 * addressList, or a selectPosition of -1, shows a toast and keeps the screen open. Otherwise the
 * selected row's id and display text go back as extras "addressid" and "address" with result code
 * 1, and the activity finishes. selectPosition is set by AddressItemClickListener when fromExpDeal
 * is true.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belmerex.common.upgrade.Logger;

// Java类，Android的监听器
class SelectAddressClickListener implements View.OnClickListener {

    // 对外部类的引用（持有 AddressListHandler 的实例）
    final AddressListHandler holder;

    // 构造方法，传入外部类的实例
    SelectAddressClickListener(AddressListHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // 如果地址列表为 0
        if (holder.owner.addressList.size() == 0) {
            Toast.makeText(holder.owner, "请先添加收货地址", Toast.LENGTH_SHORT)
                    .show();

        } else {
            // 从外部类的 addrAdapter 获取当前选中位置，没有选中时为 -1
            int position = holder.owner.addressAdapter.selectPosition;

            // 如果选中了地址
            if (position != -1) {

                // 从外部类的 addrAdapter （被选中地址的id）
                int id = holder.owner.addressAdapter.getAddressId(position);

                Logger.d("MyAddress", "addrAdapter.selectPosition使用:"
                        + holder.owner.addressAdapter.selectPosition);
                // The text comes from the adapter's getAddressText for the same row, so the id and
                // text always describe one address.
                String address = holder.owner.addressAdapter.getAddressText(position);

                // 创建了 Intent
                Intent dataIntent = new Intent();

                // 将对应地址的id 和 address 放到 Intent 中
                dataIntent.putExtra("addressid", id);
                dataIntent.putExtra("address", address);

                // 设置返回结果码 1，同时返回数据
                holder.owner.setResult(1, dataIntent);

                // 关闭外部类的 Activity
                holder.owner.finish();

            } else {
                // Reached when addresses exist but none has been tapped in selection mode yet.
                Toast.makeText(holder.owner, "请选择收货地址",
                        Toast.LENGTH_SHORT).show();
            }

        }

    }
}
