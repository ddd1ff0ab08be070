/*
 * Shows the image strings passed in the launching intent in a gallery view. The text view is
 * handed to the adapter alongside the list. Page start and end are reported to Baidu Mobile Stats.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.common.adapter.GalleryAdapter;
import com.belmerex.common.view.MyGalleryView;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

public class DetailPhotos extends Activity {

    private MyGalleryView galleryView;
    private TextView detailText;

    @Override
    public void onResume() {
        super.onResume();
        // The label must match the one in onPause so the two calls pair up as one page visit.
        StatService.onPageStart(this, "图片详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "图片详情");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_photos);

        galleryView=(MyGalleryView)findViewById(R.id.gallery);
        detailText=(TextView)findViewById(R.id.detail_photos_text);


        Intent intent=getIntent();
       // Taken as-is from the extra; the adapter receives whatever list the caller put under
       // imageList.
       ArrayList<String> imageList=intent.getStringArrayListExtra("imageList");
        GalleryAdapter adapter=new GalleryAdapter(this,imageList,
                detailText);
        galleryView.setAdapter(adapter);
        galleryView.setOnItemClickListener(new PhotosItemClickListener(this));
    }
}
