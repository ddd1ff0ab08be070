/*
 * Handles a tap in the child catalog list built by CategoryItemClickListener, where row 0 is the
 * "all" row and rows 1 to n mirror childCatalogArray. Both branches set the fragment's catalogId,
 * restart paging at row 1, clear the team adapter, request teams, and then label and close the
 * category popup.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子分类列表点击事件，按所选子分类展示team
 */
class ChildCategoryItemClickListener implements AdapterView.OnItemClickListener{
    final CategoryItemClickListener categoryListener;
    /**
     * These are the same rows shown in the child list, so their index matches childPosition, with
     * the "all" row at 0.
     */
    final ArrayList<HashMap<String, Object>> items;

    ChildCategoryItemClickListener(CategoryItemClickListener categoryListener,ArrayList<HashMap<String,Object>> maps){
        this.categoryListener = categoryListener;
        items = maps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View childView,
                            int childPosition, long childId) {
        if (childPosition == 0) {
            // The "all" row uses the parent's id and name, taken through catalogPosition.
            categoryListener.fragment.catalogId = categoryListener.fragment.catalogAdapter.getCataId(categoryListener.fragment.catalogPosition);
            categoryListener.fragment.startRow = 1;
            categoryListener.fragment.teamAdapter.clearItems();
            categoryListener.fragment.requestTeams(false);
            categoryListener.fragment.cataPopup.setText(categoryListener.fragment.catalogAdapter
                    .getCatalogName(categoryListener.fragment.catalogPosition));
            categoryListener.fragment.cataPopup.dismissPopup();
        } else {
            try {
                // Subtracting 1 skips the "all" row; for example, tapping row 2 reads
                // childCatalogArray[1].
                JSONObject jsonObject = categoryListener.fragment.childCatalogArray
                        .getJSONObject(childPosition - 1);
                categoryListener.fragment.catalogId = jsonObject.getInt("catalogId");
                categoryListener.fragment.startRow = 1;
                categoryListener.fragment.teamAdapter.clearItems();
                categoryListener.fragment.requestTeams(false);
                categoryListener.fragment.cataPopup.setText((String) items.get(childPosition)
                        .get("cataName"));
                categoryListener.fragment.cataPopup.dismissPopup();
            } catch (JSONException e) {
                // If the child or its catalogId cannot be read, nothing has been changed yet, so
                // the filter and list stay as they were.
                e.printStackTrace();
            }

        }
    }
}
