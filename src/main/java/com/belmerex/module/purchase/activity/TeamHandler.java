/*
 * Shows pages of deals posted by TeamLoadTask in the team fragment's list. The first non-empty
 * result creates the footer, the adapter and the scroll listener, and later results are appended
 * to the adapter. A page with fewer than 10 rows hides the loading footer. Clearing
 * fragment.loading at the end allows the next page load to start.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belmerex.common.adapter.TeamAdapter;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

class TeamHandler extends Handler {
    final FragmentTeam fragment;

    TeamHandler(FragmentTeam team) {
        fragment = team;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {

        final List<Map<String, Object>> data = (List<Map<String, Object>>) msg.obj;
        // An empty first result for a keyword search shows the empty notice, clears the keyword
        // and reloads without it. This path returns before loading is cleared.
        if (!"".equals(fragment.keyword)
                && fragment.adapter == null
                && data.size() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.keyword = "";
            fragment.loadTeams();
            return;
        }
        if (fragment.adapter == null) {
            final View footerView = LayoutInflater.from(fragment.context).inflate(R.layout.team_footer, null);
            fragment.loadingLayout = (LinearLayout) footerView.findViewById(R.id.team_footer);
            fragment.listView.addFooterView(footerView);
            if (data.size() < 10) {
                fragment.loadingLayout.setVisibility(View.GONE);
            }
            fragment.adapter = new TeamAdapter(fragment.context, data);
            fragment.listView.setAdapter(fragment.adapter);

            //滚动加载更多
            fragment.listView.setOnScrollListener(new LoadMoreScrollListener(this));

        } else {
            // Example: a later page of 7 rows hides the footer and is then appended.
            if (data.size() < 10)
                fragment.loadingLayout.setVisibility(View.GONE);
            if (data.size() > 0) {
                fragment.adapter.addItems(data);
                fragment.adapter.notifyDataSetChanged();

            }
        }
        fragment.loading = false;
    }
}
