/*
 * Lists the user's orders that have no evaluation yet. When no user name is set it sends the user
 * to Login instead and closes. Once logged in, onCreate binds the back button and starts the
 * query. onResume shows the loading indicator and queries again every time the screen comes back,
 * passing the state value 32 to queryOrdersByState with a callback that holds this activity.
 */
package com.belmerex.module.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

/***
 * 未评价订单列表
 * */
public class NoEvaluate extends BaseActivity {
    public static final String TAG = "NoEvaluate";
    TextView emptyView;
    ListView listView;

    private Context context;

    Handler messageHandler = new OrderListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_evaluate);
        listView = (ListView) findViewById(R.id.no_evaluate_listview);
        emptyView = (TextView) findViewById(R.id.no_evaluate_noorder);
        context = NoEvaluate.this;
        // A null or empty BelmeRexApplication.userName opens Login with from 0 and closes this
        // screen before anything loads.
        if (BelmeRexApplication.userName != null
                && !BelmeRexApplication.userName.equals("")) {
            setupBack();
            loadUnevaluated();
        } else {
            Intent intent = new Intent(context, Login.class);
            intent.putExtra("from", 0);
            startActivity(intent);
            // Calling finish inside onCreate makes Android skip onResume, so the reload there runs
            // only when a user name is set.
            finish();
        }
    }

    private void loadUnevaluated() {
        showLoading(null);

        // 32 is the state value this query sends, unlike the 2 to 16 values MyOrder sends through
        // queryOrders.
        new TeamApi().queryOrdersByState(BelmeRexApplication.userName, 32,
                new NoEvaluateCallback(this));
    }

    private void setupBack() {
        findViewById(R.id.no_evaluate_back).setOnClickListener(
                new NoEvaluateFinishClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "未评价订单");
        // The extra load here also runs on first start, right after the one started in onCreate.
        showLoading(null);
        loadUnevaluated();

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "未评价订单");
    }

}
