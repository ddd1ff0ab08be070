/*
 * Opens the picture-and-text details screen for the current deal. It passes a fixed title, a body
 * URL made of a fixed base plus the deal's teamId, and the teamId itself.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * 显示图文详情
 */
class GraphicDetailClickListener implements View.OnClickListener {
    final Detail detail;

    GraphicDetailClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        final Intent intent = new Intent(detail,
                GraphicDetailsActivity.class);
        intent.putExtra("title", "图文详情");
        intent.putExtra("bodyUrl", "http://wap.grouphub.example/deal/appdetails/" + detail.teamId);

        // The image extra is copied unchanged from the intent that started Detail. If that intent
        // has none, null is passed on.
        intent.putExtra("teamImage", detail.intent.getStringExtra("teamImage"));
        intent.putExtra("teamId", detail.teamId);
        detail.startActivity(intent);
    }
}
