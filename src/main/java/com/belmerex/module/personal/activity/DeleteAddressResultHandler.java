/*
 * Processes the result of an address deletion on the thread that owns this Handler.
 * DeleteAddressRunnable stores the server reply in defaultAddressJson and then posts what 0. A
 * reply with state 1 closes the delete dialog, removes the row at selectedPosition and redraws.
 * Any other state shows an error dialog with err.msg.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

// Java类，Android的Handler
class DeleteAddressResultHandler extends Handler {

    // 对外部类 MyAddress 的引用
    final MyAddress address;

    // 构造方法，传入外部类的实例
    DeleteAddressResultHandler(MyAddress instance) {
        this.address = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 处理删除地址的结果
        switch (msg.what) {
            // Only what 0 is processed; a message with any other what value does nothing.
            case 0:
                // 由 DeleteAddressRunnable 写入的删除结果
                JSONObject jsonObject = address.defaultAddressJson;
        
                // 解析具体信息
                try {
                    // 从 state 中获取数据
                    int state = jsonObject.getInt("state");
        
                    // 如果获取成功
                    if (state == 1) {
                        // 关闭之前显示 dialog_addr_delete.xml 的对话框
                        address.dialog.cancel();
        
                        // 从整个地址列表中删除掉当前选中的地址，即删除对应的地址
                        address.addressAdapter.removeAddress(address.selectedPosition);
                        // The row removed is the one at selectedPosition, stored when the long
                        // press opened the dialog.
                        address.addressAdapter.notifyDataSetChanged();
        
                        // 操作成功
                        Toast.makeText(address, "地址删除成功", Toast.LENGTH_SHORT)
                                .show();
        
                    } else {
                        // 删除失败，显示错误信息对话框
                        Dialog errorDialog = new Dialog(address, R.style.dialog_style);
                        // A new error dialog is built on each failure, separate from the reused
                        // delete dialog, which stays open.
                        View dialogView = LayoutInflater.from(address).inflate(
                                R.layout.dialog_login_msg, null);
        
                        errorDialog.setContentView(dialogView);
                        ((TextView) dialogView
                                .findViewById(R.id.dialog_loginmsg_error))
                                .setText(address.defaultAddressJson
                                        .getJSONObject("err").getString("msg"));
                        // 确定按钮
                        View dismiss = dialogView
                                .findViewById(R.id.dialog_loginmsg_ok);
        
                        // 部件的监听器
                        dismiss.setOnClickListener(new DismissDialogClickListener(this, errorDialog));
        
                        // 展示这个 dialog 出来
                        errorDialog.show();
        
                    }
        
                } catch (JSONException e) {
                    // A reply without state, or a failure reply without err.msg, is only printed,
                    // and neither dialog changes.
                    e.printStackTrace();
                }

        }
    }
}
