/*
 * Sends the address delete request on a background thread. The id comes from the row at
 * owner.selectedPosition, and the reply is stored in owner.defaultAddressJson. Then what 0 is
 * posted to owner.reloadHandler. The store must happen before the post, because the result handler
 * reads the field rather than the message.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

// Java类，Android的线程
class DeleteAddressRunnable implements Runnable {

    // 对外部类的引用（持有 DeleteAddressClickListener 的实例）
    final DeleteAddressClickListener outer;

    // 构造方法，传入外部类的实例
    DeleteAddressRunnable(DeleteAddressClickListener instance) {
        this.outer = instance;
    }

    @Override
    public void run() {

        String username = BelmeRexApplication.userName;
        // 获取对应地址的地址id
        int addressid = outer.outer.holder.owner.addressAdapter.getAddressId(outer.outer.holder.owner.selectedPosition);

        // 调用 ApiClient 删除地址，保存返回结果
        outer.outer.holder.owner.defaultAddressJson = new ApiClient().deleteAddress(username, addressid);

        // 发送消息给外层 reloadHandler
        outer.outer.holder.owner.reloadHandler.sendMessage(outer.outer.holder.owner.reloadHandler
                .obtainMessage(0));
    }

}
