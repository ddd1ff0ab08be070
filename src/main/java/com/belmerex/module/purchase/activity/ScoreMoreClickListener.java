package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Rating screen for detail.teamId from the score row above the comments, the same as
 * RatingClickListener.
 */
class ScoreMoreClickListener implements View.OnClickListener {
    final Detail detail;

    ScoreMoreClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Intent intent = new Intent(detail, Rating.class);
        intent.putExtra("teamid", detail.teamId);
        detail.startActivity(intent);
    }
}
