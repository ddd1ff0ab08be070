/*
 * Fetches the user's address list off the main thread. The reply is stored in address.addressJson
 * before an empty message is posted to loadHandler, so the handler finds the field already set.
 */
package com.belmerex.module.personal.activity;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

// Java类，Android的线程
class LoadAddressRunnable implements Runnable{

    // 对外部类 MyAddress 的引用
    final MyAddress address;

    // 构造方法，传入外部类 MyAddress 的实例
    LoadAddressRunnable(MyAddress instance) {
        this.address = instance;
    }

    @Override
    public void run() {
        // 调用 ApiClient 获取地址列表
        address.addressJson = new ApiClient().getAddressList(BelmeRexApplication.userName);

        // 发送消息给 loadHandler
        address.loadHandler.sendMessage(
                address.loadHandler.obtainMessage());
    }
}
