/*
 * Builds the child-catalog list for the selected parent row from the response that CatalogLoader
 * stored in json, so it has to run after that load. Each child becomes a map of name and team
 * count, and a fixed leading entry holding the sum of all counts is inserted at position 0. A
 * SimpleAdapter binding those two keys to the row views is stored in childAdapter, and code 2
 * makes the handler show the list.
 */
package com.belmerex.module.purchase.activity;

import android.os.Message;
import android.widget.SimpleAdapter;

import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ChildCatalogLoader implements Runnable {
	final BuyCatalog catalogActivity;

	ChildCatalogLoader(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void run() {
		List<Map<String, Object>> childItems = new ArrayList<Map<String, Object>>();
		// Running sum of the children's counts; for example, counts 3, 5 and 2 give 10 for the
		// leading entry.
		int teamTotal = 0;
		try {
			// parentRow is 1-based: parentRow 1 reads catalogs[0].
			catalogActivity.childCatalogArray = catalogActivity.json
					.getJSONObject("data").getJSONArray("catalogs")
					.getJSONObject(catalogActivity.parentRow - 1)
					.getJSONArray("childCatalogs");
			if (catalogActivity.childCatalogArray == null) {
				return;
			}
			for (int j = 0; j < catalogActivity.childCatalogArray.length(); j++) {
				JSONObject jsonObj = catalogActivity.childCatalogArray.getJSONObject(j);
				final String childCataName = jsonObj.getString("catalogName");
				final int teamCount = jsonObj.getInt("teamCount");
				teamTotal += teamCount;
				Map<String, Object> childItem = new HashMap<String, Object>();
				childItem.put("catalogName", childCataName);
				childItem.put("teamCount", teamCount);
				childItems.add(childItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The summary entry is still added if parsing fails part way through, and then it holds
		// the sum of the children read so far. The early return above is the only path that skips
		// it.
		Map<String, Object> childItem = new HashMap<String, Object>();
		childItem.put("catalogName", "全部");
		childItem.put("teamCount", teamTotal);
		// Inserted at index 0 so that it sits above the children.
		childItems.add(0, childItem);
		// 子团购窗口列表适配器
		catalogActivity.childAdapter = new SimpleAdapter(catalogActivity, childItems,
				R.layout.child_cata_list_item, new String[] { "catalogName",
						"teamCount" }, new int[] { R.id.child_cata_name,
						R.id.child_cata_count });
		Message message = catalogActivity.handler.obtainMessage();
		message.what = 2;
		catalogActivity.handler.sendMessage(message);
	}

}
