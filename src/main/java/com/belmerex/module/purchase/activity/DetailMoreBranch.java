/*
 * Lists a deal's branches. onCreate binds the count text, the list and the back button, then reads
 * "teamId" from the intent. Only when that id is non-zero does it ask TeamApi for the branches,
 * sending the app's stored coordinates and passing the reply to BranchListCallback. onResume and
 * onPause report the page's start and end to Baidu statistics.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.adapter.BranchAdapter;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

import org.json.JSONArray;

public class DetailMoreBranch extends Activity {

    TextView branchNumView;
    ListView branchList;
    private TextView titleView;
    private ImageView backImage;

    BranchAdapter branchAdapter;

    private int teamId = 0;
    JSONArray branchArray = null;

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商家分店信息");
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商家分店信息");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_morebranch);

        branchNumView = (TextView) findViewById(R.id.detail_morebranch_branchnum);
        branchList = (ListView) findViewById(R.id.detail_morebranch_branchlist);
        backImage = (ImageView) findViewById(R.id.detail_morebranch_back);
        backImage.setOnClickListener(new BranchBackClickListener(this));

        Intent intent = getIntent();
        teamId = intent.getIntExtra("teamId", 0);
        // A missing extra yields 0; then no request is made and the list stays empty.
        if (teamId != 0) {
            loadBranches();
        }
    }
    
    private void loadBranches() {
        TeamApi api = new TeamApi();
        api.getBranches(teamId, BelmeRexApplication.longitude, 
                BelmeRexApplication.latitude, 
                new BranchListCallback(this));
    }
}
