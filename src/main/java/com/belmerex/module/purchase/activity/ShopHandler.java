/*
 * Receives the branch rows posted by ShopLoadTask and hides the hosting activity's loading view.
 * It then replaces the fragment list's adapter with a new BranchAdapter over those rows.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;

import com.belmerex.common.adapter.BranchAdapter;

import java.util.List;
import java.util.Map;

/**
 * 创建Handler，渲染界面
 */
class ShopHandler extends Handler {
    final FragmentShop fragment;

    ShopHandler(FragmentShop shop) {
        fragment = shop;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        fragment.activity.hideLoading();
        // msg.obj must be a List of maps. ShopLoadTask always sends one, though it may be empty.
        final List<Map<String, Object>> data = (List<Map<String, Object>>) msg.obj;
        final BranchAdapter adapter = new BranchAdapter(fragment.context, data);
        fragment.listView.setAdapter(adapter);
    }
}
