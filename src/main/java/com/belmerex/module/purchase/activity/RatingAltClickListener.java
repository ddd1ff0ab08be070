package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Rating screen for detail.teamId, the same as RatingClickListener.
 */
class RatingAltClickListener implements View.OnClickListener {
    final Detail detail;

    RatingAltClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Intent intent = new Intent(detail, Rating.class);
        intent.putExtra("teamid", detail.teamId);
        detail.startActivity(intent);
    }
}
