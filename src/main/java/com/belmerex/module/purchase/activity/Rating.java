/*
 * Shows the comment list for one group-buy item, identified by the "teamid" extra. onCreate binds
 * the rating, score, count and list views, shows the loading indicator, then requests the feedback
 * from the server. The reply goes to RatingDataCallback, which is given this activity. The back
 * image closes the screen through RatingFinishListener.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 团购评价列表
 */
public class Rating extends BaseActivity {

    TextView scoreView, numView, nullView;

    RatingBar ratingBar;

    ListView commentList;

    String score, commentCount;

    List<Map<String, Object>> commentItems = new ArrayList<Map<String, Object>>();

    JSONObject commentJson;

    private ImageView backView;
    private Intent intent;
    private int teamId;

    /**
     * Paired with onResume under the same page name so the statistics service can match page start
     * and end.
     */
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价列表");
    }

    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评价列表");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        ratingBar = (RatingBar) findViewById(R.id.rating_bar);

        scoreView = (TextView) findViewById(R.id.rating_sore);

        numView = (TextView) findViewById(R.id.rating_num);

        backView = (ImageView) findViewById(R.id.rating_back);

        commentList = (ListView) findViewById(R.id.rating_comment_list);

        nullView = (TextView) findViewById(R.id.rating_comment_null);

        intent = getIntent();

        // A missing extra gives 0, which is still sent as the item id.
        teamId = intent.getIntExtra("teamid", 0);

        // Loading is shown before the request starts, so the indicator is up before any reply can
        // arrive.
        showLoading(null);
        loadComments(teamId);

        backView.setOnClickListener(new RatingFinishListener(this));
    }

    private void loadComments(int teamId) {
        final TeamApi teamApi = new TeamApi();
        // Sends the current user name with the item id; the result is handled only by
        // RatingDataCallback.
        teamApi.getFeedbacks(BelmeRexApplication.userName, teamId, new RatingDataCallback(this));
    }
}
