/*
 * Runs the refund request screen for one order. onCreate binds the views, attaches the listeners,
 * then loads the order's refund details from the server; RefundInfoCallback receives the reply
 * with this activity. The way and reason radio groups and the submit button each get their own
 * listener holding this activity. checkInput is the gate on reason and refundCount.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.adapter.CouponAdapter;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请退款
 */
public class Refund extends BaseActivity {

    TextView orderMoneyView, cantRefundView, refundMoneyView;

    CouponAdapter refundAdapter;

    ListView refundList;

    List<Map<String, Object>> refundItems = new ArrayList<Map<String, Object>>();

    /**
     * Stays null until a reason is chosen; checkInput rejects a null reason first.
     */
    String reason = null;

    /**
     * refundWay starts at 1; orderId comes from loadOrder; refundCount must be above 0 for
     * checkInput to pass.
     */
    int refundWay = 1, orderId, refundCount;

    private RadioGroup wayGroup, reasonGroup;

    private ImageView backButton;

    private Button sureButton;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        findViews();
        initListeners();
        loadOrder();
    }

    private void loadOrder() {
        showLoading(null);
        // context and orderId are set before the request, so they hold values by the time any
        // reply is handled.
        context = this;
        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent to the server.
        orderId = intent.getIntExtra("orderid", 0);

        TeamApi teamApi = new TeamApi();
        teamApi.getRefundInfo(BelmeRexApplication.userName, orderId, new RefundInfoCallback(this));
    }

    void setListHeight(ListView item) {
        // Delegates to ToastUtil.setListViewHeight, passing 20 along with the list.
        ToastUtil.setListViewHeight(item, 20);
    }

    private void findViews() {
        orderMoneyView = (TextView) findViewById(R.id.tv_money_order);
        cantRefundView = (TextView) findViewById(R.id.tv_money_cantRefund);
        refundMoneyView = (TextView) findViewById(R.id.tv_money_refund);
        refundList = (ListView) findViewById(R.id.lv_refund);
        backButton = (ImageView) findViewById(R.id.refund_back);
        sureButton = (Button) findViewById(R.id.btn_sure_refund);
        wayGroup = (RadioGroup) findViewById(R.id.refund_rg_way);
        reasonGroup = (RadioGroup) findViewById(R.id.refund_rg_reason);
    }

    private void initListeners() {
        backButton.setOnClickListener(new RefundFinishListener(this));

        wayGroup.setOnCheckedChangeListener(new RefundWayChangeListener(this));

        reasonGroup.setOnCheckedChangeListener(new RefundReasonChangeListener(this));

        sureButton.setOnClickListener(new RefundSubmitListener(this));
    }

    /**
     * Checks the reason before the item count, so with both missing only the reason message shows;
     * it returns true only when a reason is set and refundCount is at least 1.
     */
    final boolean checkInput() {
        if (reason == null) {
            showToast("请选择退款原因");
            return false;
        } else if (refundCount <= 0) {
            showToast("请选择要退款的项目");
            return false;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "申请退款");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "申请退款");
    }
}
