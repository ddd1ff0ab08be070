/*
 * Passes Detail's teamId as the single teamid extra, so Rating receives nothing else from this
 * screen.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens Rating for this team, the same as ScoreMoreClickListener.
 */
class RatingClickListener implements View.OnClickListener {
    final Detail detail;

    RatingClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Intent intent = new Intent(detail, Rating.class);
        intent.putExtra("teamid", detail.teamId);
        detail.startActivity(intent);
    }
}
