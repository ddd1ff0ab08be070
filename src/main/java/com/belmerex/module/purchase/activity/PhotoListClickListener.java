/*
 * Collects image URLs to show in DetailPhotos: the detailImage list for any cataType other than 1,
 * or the single image field for cataType 1. An empty list shows a toast instead of opening the
 * gallery.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoListClickListener implements View.OnClickListener {
    final Detail detail;

    PhotoListClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        ArrayList<String> imageList = new ArrayList<>();
        if (detail.cataType != 1) {
            try {
                JSONArray detailImage = detail.detailJson.getJSONArray("detailImage");
                // A failure partway through keeps the URLs already read, so a bad third entry
                // still leaves the first two to show.
                for (int i = 0; i < detailImage.length(); i++) {
                    JSONObject jsonObject = detailImage.getJSONObject(i);
                    imageList.add(jsonObject.getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                imageList.add(detail.detailJson.getString("image"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (imageList.size() > 0) {
            Intent intent = new Intent(detail, DetailPhotos.class);
            intent.putStringArrayListExtra("imageList", imageList);
            detail.startActivity(intent);
        } else {
            // Also reached when the first JSON lookup fails, since the caught exception leaves the
            // list empty.
            detail.showToast("商家没有上传相册");
        }
    }
}
