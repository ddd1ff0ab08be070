/*
 * Handles a tap in the category list. Row 0 is treated as all categories: it clears the filter and
 * reloads nearby teams. Any other row fills the child list from the matching catalog in
 * MapAll.cataJson. The list gets a leading row whose count is the sum of its children.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CatalogListItemClickListener implements AdapterView.OnItemClickListener {

    final MapAll map;

    CatalogListItemClickListener(MapAll map) {
        this.map = map;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // The tapped row is marked selected, and the adapter is invalidated so the highlight
        // redraws.
        map.catalogPosition = position;
        map.catalogAdapter.setSelected(position);
        map.catalogAdapter.notifyDataSetInvalidated();
        // Row 0 sets cataId to 0, closes the dialog, resets the label and reloads with radius
        // 1000.0.
        if (position == 0) {
            if (map.childListView != null) {
                map.childListView.setVisibility(View.GONE);
            }
            // 选择了'全部分类'选项时
            map.catalogDialog.cancel();
            map.cataId = 0;
            map.classifyView.setText("全部分类");
            map.showLoading(null);
            map.showCurrentLocation();
            map.loadNearbyTeams(1000.0);
        } else {
            // 展开该分类下的子分类列表
            ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
            int teamTotal = 0;
            try {
                JSONObject data = map.cataJson.getJSONObject("data");
                JSONArray catalogs = data.getJSONArray("catalogs");
                // Rows are offset by one from the catalogs array. For example, position 3 reads
                // catalogs[2].
                JSONObject catalog = catalogs.getJSONObject(position - 1);
                map.childCatalogArray = catalog.getJSONArray("childCatalogs");

                for (int i = 0; i < map.childCatalogArray.length(); i++) {
                    JSONObject item = map.childCatalogArray.getJSONObject(i);
                    String catalogName = item.getString("catalogName");
                    int teamCount = item.getInt("teamCount");
                    teamTotal += teamCount;

                    HashMap<String, Object> row = new HashMap<String, Object>();
                    row.put("catalogName", catalogName);
                    row.put("teamCount", teamCount);
                    listData.add(row);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, Object> allItem = new HashMap<String, Object>();
            allItem.put("catalogName", "全部");
            allItem.put("teamCount", teamTotal);
            // The summary row goes first. For example, children with counts 4 and 6 give a first
            // row of "全部" with 10.
            listData.add(0, allItem);
            map.childAdapter = new SimpleAdapter(map, listData, R.layout.child_cata_list_item, new String[]{
                    "catalogName", "teamCount"}, new int[]{R.id.child_cata_name, R.id.child_cata_count});
            map.childListView.setVisibility(View.VISIBLE);
            map.childListView.setAdapter(map.childAdapter);
        }
    }
}
