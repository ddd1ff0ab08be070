/*
 * Handles a tap in the fragment's catalog popup list. A catalog with no children becomes the
 * filter at once: the child list is hidden, the popup is labelled and closed, paging restarts at
 * row 1 and teams are requested again. A catalog with children instead fills the child list from
 * the cached catalog JSON. That list starts with an "all" row whose count is the sum of the
 * children, and its taps go to a ChildCategoryItemClickListener that shares the fragment state set
 * here.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表点击事件
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final AroundFragment fragment;

    CategoryItemClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // catalogPosition is kept because the child listener reads it later to resolve the "all"
        // row back to this catalog.
        fragment.catalogPosition = position;
        fragment.catalogAdapter.setSelected(position);
        // Invalidating the adapter redraws the catalog list, so the new selection shows.
        fragment.catalogAdapter.notifyDataSetInvalidated();
        if (!fragment.catalogAdapter.hasNext(position)) {
            // childListView is looked up lazily on the first expansion, so a leaf tap can come
            // before it exists.
            if (fragment.childListView != null) {
                fragment.childListView.setVisibility(View.GONE);
            }
            fragment.catalogId = fragment.catalogAdapter.getCataId(position);
            fragment.cataPopup.setText(fragment.catalogAdapter
                    .getCatalogName(position));
            fragment.cataPopup.dismissPopup();
            // Paging restarts at row 1 and the adapter is emptied before the request, so the
            // results for the new catalog start from an empty list.
            fragment.startRow = 1;
            fragment.teamAdapter.clearItems();
            fragment.requestTeams(false);
        } else {
            if (fragment.childListView == null) {
                fragment.childListView = (ListView) fragment.catalogPopupView
                        .findViewById(R.id.child_list);
            }
            int total = 0;
            ArrayList<HashMap<String, Object>> maps = new ArrayList<>();
            try {
                // The JSON catalog index is one less than the list position; for example, position
                // 3 reads catalogs[2].
                fragment.childCatalogArray = fragment.catalogJson.getJSONObject("data")
                        .getJSONArray("catalogs").getJSONObject(fragment.catalogPosition - 1)
                        .getJSONArray("childCatalogs");
                for (int i = 0; i < fragment.childCatalogArray.length(); i++) {
                    JSONObject child = fragment.childCatalogArray.getJSONObject(i);
                    String name = child.getString("catalogName");
                    int count = child.getInt("teamCount");
                    total += count;
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("cataName", name);
                    hashMap.put("teamCount", count);
                    maps.add(hashMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cataName", "全部");
            hashMap.put("teamCount", total);
            // The "all" row goes in at index 0, so child row n maps to childCatalogArray[n-1]. For
            // example, children with counts 4 and 6 give an "all" row of 10.
            maps.add(0, hashMap);
            fragment.childListView.setAdapter(new SimpleAdapter(fragment.activityContext, maps,
                    R.layout.child_cata_list_item, new String[]{"cataName",
                    "teamCount"}, new int[]{R.id.child_cata_name,
                    R.id.child_cata_count}));
            fragment.childListView.setVisibility(View.VISIBLE);
            // A new listener is set on each expansion so that it holds this expansion's row list.
            fragment.childListView.setOnItemClickListener(new ChildCategoryItemClickListener(this,maps));
        }
    }
}
