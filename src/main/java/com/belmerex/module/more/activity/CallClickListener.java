/*
 * Opens the phone dialer with the service number from string resources filled in. It shows a toast
 * if no app can take the intent.
 */
package com.belmerex.module.more.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belmerex.common.upgrade.ToastUtil;
import com.zhijing.belmerex.R;

class CallClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    CallClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 打电话
        Uri uri = Uri.parse("tel:" + fragment.getString(R.string.kfmobile));
        // ACTION_DIAL only opens the dialer with the number. The user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有拨号程序
            ToastUtil.show(fragment.context, "拨号失败");
        }
    }
}
