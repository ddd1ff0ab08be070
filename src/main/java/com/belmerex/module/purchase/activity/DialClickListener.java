/*
 * Opens the dialer prefilled with the phone number from Detail's branchJson; an empty or missing
 * phone makes the tap do nothing.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final Detail detail;

    DialClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        String phone = detail.branchJson.optString("phone", "");
        if (!phone.equals("")) {
            try {
                // Only the part before the first slash is dialled, so "0571-1234/0571-5678" dials
                // 0571-1234.
                Uri uri = Uri.parse("tel:" + phone.split("/")[0]);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detail.startActivity(intent);
            } catch (Exception e) {
                detail.showToast("拨号失败");
            }
        }
    }
}
