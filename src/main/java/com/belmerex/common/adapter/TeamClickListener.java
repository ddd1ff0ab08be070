/*
 * Launches the Detail screen for a tapped deal, with "teamId" and "teamImage" copied from the
 * row's map. The intent is built before the network check, so a missing "teamId" throws on every
 * tap, even offline. The static flag is read at click time, not when the row was bound.
 */
package com.belmerex.common.adapter;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.module.purchase.activity.Detail;

import java.util.Map;

/**
 * Opens the detail screen for one deal row. When AppConfig.networkAvailable is false, it only
 * shows a toast.
 */
class TeamClickListener implements View.OnClickListener {

	final TeamAdapter adapter;
	final Map item;

	TeamClickListener(TeamAdapter adapter, Map item) {

		this.adapter = adapter;
		this.item = item;

	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, Detail.class);
		intent.putExtra("teamId", (Integer) item.get("teamId"));
		intent.putExtra("teamImage", (String) item.get("image"));
		if (AppConfig.networkAvailable == true) {
			adapter.context.startActivity(intent);
		} else {

			ToastUtil.show(adapter.context, "请连接网络！");
		}

	}
}
