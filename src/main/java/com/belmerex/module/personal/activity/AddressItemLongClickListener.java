/*
 * Opens a delete dialog when an address row is long-pressed. The position is stored in
 * owner.selectedPosition first, because DeleteAddressRunnable and DeleteAddressResultHandler read
 * that field rather than receiving the position. The dialog is built once and reused on later
 * presses. Its delete button starts the DeleteAddressClickListener chain.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zhijing.belmerex.R;

// Java类，Android的监听器
class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {

    // 对外部类的引用（持有 AddressListHandler 的实例）
    final AddressListHandler holder;

    // 构造方法，传入外部类的实例
    AddressItemLongClickListener(AddressListHandler holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position,
            long id) {

        // 记录外部类当前长按的位置
        holder.owner.selectedPosition = position;

        // 外部类 myAddress 的 自定义对话框初始化
        if (holder.owner.dialog == null) {
            // The dialog is built only while owner.dialog is null, so the layout is inflated and
            // the listener attached once; later long presses show the same dialog again.
            holder.owner.dialog = new Dialog(holder.owner,
                    R.style.dialog_style);
            // 将 dialog_addr_delete.xml 转化为 view
            View view = LayoutInflater.from(holder.owner).inflate(
                    R.layout.dialog_addr_delete, null);
            holder.owner.dialog.setContentView(view);

            // 删除按钮
            TextView deleteItem = (TextView) view
                    .findViewById(R.id.dialog_addr_delete_d);

            // 设置监听器
            deleteItem.setOnClickListener(new DeleteAddressClickListener(this));
        }

        // 展示自定义的对话框
        holder.owner.dialog.show();

        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
