/*
 * Opens another deal in a new detail screen when a row of the other-deals list is tapped. It then
 * finishes the current detail screen so detail screens do not stack.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 其他团购Item点击事件
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final Detail detail;

    DetailItemClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        final Intent intent = new Intent(detail, Detail.class);
        final String teamId = detail.detailAdapter.getTeamId(pos);

        // The adapter returns the team id as a string, which is parsed to an int here. A
        // non-numeric id throws NumberFormatException.
        intent.putExtra("teamId", Integer.parseInt(teamId));
        detail.startActivity(intent);
        detail.finish();
    }
}
