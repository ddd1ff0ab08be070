/*
 * Receives the messages that the BuyCatalog loaders post after building adapters, and attaches
 * those adapters to their lists on the handler's thread. Codes 1 to 4 each bind one prebuilt
 * adapter field: catalogs, child catalogs, regions and areas. Code 5 carries a batch of team rows
 * in msg.obj. It creates or extends the team adapter, shows either the empty view or the teams,
 * and clears the loading flag that TeamListScrollListener checks before asking for more.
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

class BuyCatalogHandler extends Handler {
	final BuyCatalog catalogActivity;

	BuyCatalogHandler(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			catalogActivity.cataList.setAdapter(catalogActivity.cataAdapter);
			break;
		case 2:
			// Only code 2 also changes visibility: childList is made visible once its adapter is
			// set.
			catalogActivity.childList
					.setAdapter(catalogActivity.childAdapter);
			catalogActivity.childList.setVisibility(View.VISIBLE);
			break;
		case 3:
			catalogActivity.regionList.setAdapter(catalogActivity.regionAdapter);
			break;
		case 4:
			catalogActivity.areaList.setAdapter(catalogActivity.listAdapter);
			break;
		case 5:
			List<Map<String, Object>> items = (List<Map<String, Object>>) msg.obj;
			// On the first batch the adapter, footer and scroll listener are set up once. The
			// footer is added before setAdapter, because ListView on older platform versions
			// rejects footers added after an adapter is set.
			if (catalogActivity.teamItemAdapter == null) {
				catalogActivity.teamItemAdapter = new TeamAdapter(catalogActivity, items);
				View footerView = LayoutInflater.from(catalogActivity).inflate(
						R.layout.team_footer, null);
				catalogActivity.container = (LinearLayout) footerView
						.findViewById(R.id.team_footer);
				catalogActivity.teamList.addFooterView(footerView, null, false);
				catalogActivity.teamList.setAdapter(
						catalogActivity.teamItemAdapter);
				// The loader asks for ten rows at a time, so a batch under 10 is taken as the last
				// one and the footer container is hidden.
				if (items.size() < 10) {
					catalogActivity.container.setVisibility(View.GONE);
				}
				catalogActivity.teamList
						.setOnScrollListener(new TeamListScrollListener(this));
			} else {
				if (items.size() < 10) {
					catalogActivity.container.setVisibility(View.GONE);
				}
				// After clearItems the count is 0, so the new batch replaces the list. Otherwise
				// it is a plain append; either way the list is told its data changed.
				if (catalogActivity.teamItemAdapter.getCount() == 0) {
					catalogActivity.teamItemAdapter.addItems(items);
					catalogActivity.teamItemAdapter.notifyDataSetChanged();
				} else {
					catalogActivity.teamItemAdapter.addItems(items);
					catalogActivity.teamItemAdapter.notifyDataSetChanged();
				}
			}
			// The count after the add decides the view. Zero rows shows the empty view, for
			// example when a new filter returns an empty batch after clearItems.
			if (catalogActivity.teamItemAdapter.getCount() == 0) {
				catalogActivity.showEmpty();
			} else {
				catalogActivity.showTeams();
			}
			// Cleared after every team batch so that the scroll listener may request the next
			// range.
			catalogActivity.loading = false;
			break;
		}

	}
}
