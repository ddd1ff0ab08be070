/*
 * Handles a tap in the first-level list of the region popup, which lists regions when regionTab is
 * 0 and subway lines otherwise. Row 0 resets every location id, labels the button "全城" and
 * reloads. Any other row looks up its entry. If that entry has a non-empty arealist or subwaylist,
 * areaList is shown and areaListLoader runs on a new thread, leaving the final choice to a later
 * tap. Otherwise the entry's own id is stored, the popup closes and teams reload from page 1.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class RegionSubwayDrillListener implements AdapterView.OnItemClickListener {
    final BuyCatalog buyCatalog;

    RegionSubwayDrillListener(BuyCatalog catalog) {
        this.buyCatalog = catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
                            long id) {
        if (position == 0) {
            // Row 0 hides the second-level list and clears the region, area, subway line and
            // station ids together, so no earlier choice from either tab survives.
            this.buyCatalog.areaList.setVisibility(View.GONE);
            this.buyCatalog.regionAdapter.setSelectedIndex(position);
            this.buyCatalog.regionAdapter.notifyDataSetInvalidated();
            this.buyCatalog.regionButton.dismissPopup();
            this.buyCatalog.regionId = 0;
            this.buyCatalog.areaId = 0;
            this.buyCatalog.subwayStationId = 0;
            this.buyCatalog.subwayLineId = 0;
            this.buyCatalog.regionButton.setText("全城");
            this.buyCatalog.page = 1;
            if (this.buyCatalog.teamItemAdapter != null) {
                this.buyCatalog.teamItemAdapter.clearItems();
            }
            this.buyCatalog.loadTeams(false);
            return;
        }
        // The selection is stored before any lookup so the second-level listener can read it back
        // through getSelectedIndex.
        this.buyCatalog.regionAdapter.setSelectedIndex(position);
        this.buyCatalog.regionAdapter.notifyDataSetInvalidated();
        try {
            JSONObject place;
            // regionTab 0 reads regionArray and any other value reads subwayArray. Both map a row
            // to entry position-1, so position 2 reads entry 1.
            if (this.buyCatalog.regionTab == 0) {
                place = this.buyCatalog.regionArray.getJSONObject(position - 1);
                // An entry with a sub-list opens the second-level list, filled by areaListLoader on
                // a new thread; the popup stays open and nothing reloads yet.
                if (place.getJSONArray("arealist").length() > 0) {
                    this.buyCatalog.areaList.setVisibility(View.VISIBLE);
                    new Thread(this.buyCatalog.areaListLoader).start();
                } else {
                    this.buyCatalog.areaList.setVisibility(View.GONE);
                    this.buyCatalog.regionButton.dismissPopup();
                    // Only the region ids change on this path, and subwayLineId and
                    // subwayStationId keep their earlier values. areaId is 0 because no sub-area
                    // was picked.
                    this.buyCatalog.regionId = place.getInt("regionid");
                    this.buyCatalog.areaId = 0;
                    this.buyCatalog.regionButton.setText(place
                            .getString("regionname"));
                    this.buyCatalog.page = 1;
                    if (this.buyCatalog.teamItemAdapter != null) {
                        this.buyCatalog.teamItemAdapter.clearItems();
                    }
                    this.buyCatalog.loadTeams(false);
                }
            } else if (this.buyCatalog.subwayArray == null) {
                // With no subway data loaded, a tap only closes the popup, with no id change and
                // no reload.
                this.buyCatalog.regionButton.dismissPopup();
            } else {
                place = this.buyCatalog.subwayArray.getJSONObject(position - 1);
                if (place.getJSONArray("subwaylist").length() > 0) {
                    this.buyCatalog.areaList.setVisibility(View.VISIBLE);
                    new Thread(this.buyCatalog.areaListLoader).start();
                } else {
                    this.buyCatalog.areaList.setVisibility(View.GONE);
                    this.buyCatalog.regionButton.dismissPopup();
                    // This follows the region path: the line id is stored and station 0 means the
                    // whole line, while regionId and areaId are left as they were.
                    this.buyCatalog.subwayLineId = place
                            .getInt("subwaylineid");
                    this.buyCatalog.subwayStationId = 0;
                    this.buyCatalog.regionButton.setText(place
                            .getString("subwaylinename"));
                    this.buyCatalog.page = 1;
                    if (this.buyCatalog.teamItemAdapter != null) {
                        this.buyCatalog.teamItemAdapter.clearItems();
                    }
                    this.buyCatalog.loadTeams(false);
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as an entry that lacks its sub-list key, is logged and ends
            // the handler. The selected index set above is kept.
            e.printStackTrace();
        }
    }
}
