/*
 * Handles a tap in the second-level list of the region popup. The parent entry is regionArray or
 * subwayArray at getSelectedIndex()-1, chosen by regionTab. Row 0 selects that whole region or
 * line, setting areaId or subwayStationId to 0, while other rows pick its arealist or subwaylist
 * entry at position-1. The chosen id and name go into the id fields and regionButton, then page is
 * reset to 1, team items are cleared and loadTeams(false) is called.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

class RegionSubwayItemClickListener implements AdapterView.OnItemClickListener {
    final BuyCatalog buyCatalog;

    RegionSubwayItemClickListener(BuyCatalog catalog) {
        this.buyCatalog = catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
                            long id) {
        // The popup closes first, on every tap, so it is closed even when a later JSON read
        // throws.
        this.buyCatalog.regionButton.dismissPopup();
        // i is the first-level row saved by RegionSubwayDrillListener. It is at least 1 whenever
        // this list was opened, since row 0 there hides the list, and entry i-1 is the parent.
        int i = this.buyCatalog.regionAdapter.getSelectedIndex();
        try {
            if (this.buyCatalog.regionTab == 0) {
                this.buyCatalog.regionId = this.buyCatalog.regionArray
                        .getJSONObject((i - 1)).getInt("regionid");
                if (position == 0) {
                    this.buyCatalog.areaId = 0;
                    this.buyCatalog.regionButton.setText(this.buyCatalog.regionArray
                            .getJSONObject(i - 1).getString("regionname"));
                } else {
                    // Sub-entries are offset by one after the row-0 parent entry, so first-level
                    // row 2 and tapped position 3 give regionArray[1].arealist[2].
                    JSONArray areas = this.buyCatalog.regionArray
                            .getJSONObject(i - 1).getJSONArray("arealist");
                    // Region mode stores the chosen areaid in areaId.
                    this.buyCatalog.areaId = areas.getJSONObject(
                            position - 1).getInt("areaid");
                    this.buyCatalog.regionButton.setText(areas
                            .getJSONObject(position - 1).getString("areaname"));
                }
            } else {
                // Any nonzero regionTab reads subway data: the line id goes into subwayLineId and the
                // station id into subwayStationId, 0 meaning the whole line.
                this.buyCatalog.subwayLineId = this.buyCatalog.subwayArray
                        .getJSONObject(i - 1).getInt("subwaylineid");
                if (position == 0) {
                    this.buyCatalog.subwayStationId = 0;
                    this.buyCatalog.regionButton.setText(this.buyCatalog.subwayArray
                            .getJSONObject(i - 1).getString("subwaylinename"));
                } else {
                    JSONArray stations = this.buyCatalog.subwayArray
                            .getJSONObject(i - 1).getJSONArray("subwaylist");
                    this.buyCatalog.subwayStationId = stations.getJSONObject(
                            position - 1).getInt("subwayid");
                    this.buyCatalog.regionButton.setText(stations
                            .getJSONObject(position - 1).getString(
                                    "subwayname"));
                }
            }
            this.buyCatalog.page = 1;
            if (this.buyCatalog.teamItemAdapter != null) {
                this.buyCatalog.teamItemAdapter.clearItems();
            }
            this.buyCatalog.loadTeams(false);
        } catch (JSONException e) {
            // On a JSONException nothing reloads, and an id assigned before the failing read, such
            // as regionId or subwayLineId, keeps its new value.
            e.printStackTrace();
        }
    }
}
