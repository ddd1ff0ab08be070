/*
 * Handles a tap on a row of the address list in one of two modes, chosen by the owner's
 * fromExpDeal flag. In selection mode, the tapped position becomes the adapter's selectPosition
 * and the list redraws, and SelectAddressClickListener later reads that value. In edit mode, the
 * tapped row's fields are copied into an Intent. A message with what 1 is then posted to the
 * owner's reloadHandler, and AddAddress is started for a result. All state is read and written on
 * holder.owner.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerex.common.upgrade.Logger;

// Java类，Android的监听器
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    // 对外部类的引用（持有 AddressListHandler 的实例）
    final AddressListHandler holder;

    // 构造方法，传入外部类的实例
    AddressItemClickListener(AddressListHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 选择地址模式下，点击 item 就选中地址
        if(holder.owner.fromExpDeal) {

            // 更新外部类的 addrAdapter 的 selectPosition
            holder.owner.addressAdapter.selectPosition = position;
            // Logs the new selection, so tapping the third row logs 2.
            Logger.d("MyAddress", "addrAdapter.selectPosition:"
                    + holder.owner.addressAdapter.selectPosition);

            // 适配器更新视图
            holder.owner.addressAdapter.notifyDataSetChanged();

        } else{
            /* 进入修改地址流程 */

            // 记录点击的位置
            holder.owner.currentPage = position;

            // In edit mode selectPosition is not changed, so this logs whatever selection was left
            // from before.
            Logger.d("MyAddress", "addrAdapter.selectPosition:"
                    + holder.owner.addressAdapter.selectPosition);
            holder.owner.addressAdapter.notifyDataSetChanged();

            holder.owner.addressAdapter.getAddressId(position);

            // 初始化 Intent 去往 AddAddress 这个界面进行地址修改
            Intent intent = new Intent(holder.owner, AddAddress.class);

            // Each extra below is read from the row's info map by key and turned into text with
            // toString, so a key missing from the map ends in a NullPointerException before the
            // screen starts.
            intent.putExtra("addressid", holder.owner.addressAdapter.getAddressId(position));
            intent.putExtra("realname", holder.owner.addressAdapter.getAddressInfo(position).get("realname").toString());
            intent.putExtra("mobile", holder.owner.addressAdapter.getAddressInfo(position).get("mobile").toString());
            intent.putExtra("area", holder.owner.addressAdapter.getAddressInfo(position).get("area").toString());
            intent.putExtra("address", holder.owner.addressAdapter.getAddressInfo(position).get("address").toString());
            intent.putExtra("zipcode", holder.owner.addressAdapter.getAddressInfo(position).get("zipcode").toString());
            // "def" is parsed as an int, so a non-numeric value throws NumberFormatException and
            // the edit screen is not started.
            intent.putExtra("def", Integer.parseInt(holder.owner.addressAdapter.getAddressInfo(position).get("def").toString()));

            // 发送消息给 reloadHandler
            holder.owner.reloadHandler.sendMessage(holder.owner.reloadHandler.obtainMessage(1));

            // Request code 2 is returned with the result, which marks the return as coming from
            // this edit flow.
            holder.owner.startActivityForResult(intent, 2);
        }

    }


}
