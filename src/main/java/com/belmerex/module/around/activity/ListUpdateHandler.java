/*
 * Applies results to AroundFragment's lists on the handler's thread. Message 1 attaches the
 * catalog adapter, and message 2 fills the team list from msg.obj, with msg.arg1 choosing whether
 * to replace or append. Any other message does nothing.
 */
package com.belmerex.module.around.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belmerex.common.adapter.TeamAdapter;
import com.zhijing.belmerex.R;

import java.util.List;
import java.util.Map;

class ListUpdateHandler extends Handler {

	final AroundFragment fragment;

	ListUpdateHandler(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1:// 分类列表
			fragment.catalogListView.setAdapter(fragment.catalogAdapter);
			break;
		case 2:
			int mode = msg.arg1;
			List<Map<String, Object>> listItems = (List<Map<String, Object>>) msg.obj;
			// The first page builds the adapter and adds the footer once. Later pages reuse the
			// adapter: in MODE_DEFAULT it is cleared, then invalidated; in any other mode it is
			// appended to, then notified of the change.
			if (fragment.teamAdapter == null) {
				fragment.teamAdapter = new TeamAdapter(fragment.activityContext, listItems);
				View footer = LayoutInflater.from(fragment.activityContext).inflate(R.layout.team_footer,
						null);
				fragment.footerLayout = (LinearLayout) footer.findViewById(R.id.team_footer);
				fragment.listView.addFooterView(footer, null, false);
				fragment.listView.setAdapter(fragment.teamAdapter);
				if (listItems.size() < 10) {
					fragment.footerLayout.setVisibility(View.GONE);
				}
			} else {
				if (mode == AroundFragment.MODE_DEFAULT) {
					fragment.teamAdapter.clearItems();
				}
				fragment.teamAdapter.addItems(listItems);
				if (mode == AroundFragment.MODE_DEFAULT) {
					fragment.teamAdapter.notifyDataSetInvalidated();
				} else {
					fragment.teamAdapter.notifyDataSetChanged();
				}
			}
			// A page of fewer than 10 rows hides the footer, so 7 rows hide it and 10 show it.
			if (listItems.size() < 10) {
				fragment.footerLayout.setVisibility(View.GONE);
			} else {
				fragment.footerLayout.setVisibility(View.VISIBLE);
			}

			// 设置缺省状态
			if (fragment.teamAdapter.getCount() == 0) {
				fragment.showEmptyState();
			} else {
				fragment.showListState();
			}
			// isLoadingMore is reset only after a team page arrives.
			fragment.isLoadingMore = false;
			break;
		}
	
	}
}
