/*
 * Handles a tap in MapAll's child catalog list. It cancels the catalog dialog, stores the chosen
 * catalog id and name, then reloads nearby teams.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class ChildCatalogItemClickListener implements AdapterView.OnItemClickListener {

    final MapAll map;

    ChildCatalogItemClickListener(MapAll map) {
        this.map = map;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        map.catalogDialog.cancel();
        // Row 0 stands for the parent catalog, read from catalogArray at catalogPosition - 1.
        // Other rows map to childCatalogArray at position - 1, so row 3 reads index 2.
        if (position == 0) {
            // 选择了二级分类下的'全部'时
            try {
                map.cataId = map.catalogArray.getJSONObject(map.catalogPosition - 1).getInt("catalogId");
                map.classifyView.setText(map.catalogArray.getJSONObject(map.catalogPosition - 1).getString("catalogName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.showLoading(null);
            map.showCurrentLocation();
            map.loadNearbyTeams(1000.0);
        } else {
            try {
                map.cataId = map.childCatalogArray.getJSONObject(position - 1).getInt("catalogId");
                map.classifyView.setText(map.childCatalogArray.getJSONObject(position - 1).getString("catalogName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.showLoading(null);
            map.showCurrentLocation();
            map.loadNearbyTeams(1000.0);
        }
    }
}
