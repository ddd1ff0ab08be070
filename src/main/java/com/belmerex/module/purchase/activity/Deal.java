package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.PriceFormatter;
import com.zhijing.belmerex.R;

import org.json.JSONObject;

/**
 * Collects an order for one team deal. onCreate finds the views, then readIntentExtras fills the
 * title, unit price, total and stored mobile from the launching intent. bindListeners wires the
 * back, quantity text, minus, plus and submit handlers, each given this activity. Fields such as
 * teamId, quantityInput, totalPriceView and mobileInput are package-visible, so those same-package
 * listener classes can read them. dealHandler is an OrderResultHandler bound to this activity. A
 * mobile returned from a child activity replaces the input, and touches outside any view dismiss
 * the keyboard.
 */
public class Deal extends Activity {
    int teamId;
    private double teamPriceValue;
    String teamTitle;
    String teamPriceText;

    private LinearLayout newMobileLayout;
    private TextView titleView;
    private TextView priceView;
    EditText quantityInput;
    private ImageView subtractButton;
    private ImageView addButton;
    TextView totalPriceView;

    EditText mobileInput;
    private TextView submitView;
    JSONObject orderJson;
    private String mobileText;

    private final int quantityLimit = 2;

    Handler dealHandler = new OrderResultHandler(this);

    /**
     * 激活当前的当前窗口 展示在最前方
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "提交本地订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "提交本地订单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);

        titleView = (TextView) findViewById(R.id.deal_title);
        priceView = (TextView) findViewById(R.id.deal_teamprice);
        quantityInput = (EditText) findViewById(R.id.deal_number);
        totalPriceView = (TextView) findViewById(R.id.deal_totalprice);
        mobileInput = (EditText) findViewById(R.id.deal_mobile);
        submitView = (TextView) findViewById(R.id.deal_submit);
        newMobileLayout = (LinearLayout) findViewById(R.id.deal_newmobile);
        subtractButton = (ImageView) findViewById(R.id.deal_subtract);
        addButton = (ImageView) findViewById(R.id.deal_add);

        // Must follow the view lookups because it writes into those views. It also runs before
        // bindListeners, so the quantity watcher is not attached yet.
        readIntentExtras();
        bindListeners();
    }

    /**
     * 读取原 activity设置的参数
     * 
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing teamid yields 0; a missing title or teamprice yields null.
        teamId = intent.getIntExtra("teamid", 0);
        teamTitle = intent.getStringExtra("title");

        teamPriceText = intent.getStringExtra("teamprice");
        titleView.setText(teamTitle);

        // price
        String formattedPrice = String.format(getResources().getString(
                R.string.format_yuan_s), PriceFormatter.format(teamPriceText));
        priceView.setText(formattedPrice);
        // Places the cursor after whatever text the quantity field already holds.
        quantityInput.setSelection(quantityInput.getText().length());
        totalPriceView.setText(formattedPrice);
        mobileInput.setText(BelmeRexApplication.mobile);
    }

    private void bindListeners() {

        findViewById(R.id.deal_back).setOnClickListener(
                new DealBackClickListener(this));

        quantityInput.addTextChangedListener(new QuantityTextWatcher(this));

        subtractButton.setOnClickListener(new QuantityMinusClickListener(this));

        addButton.setOnClickListener(new QuantityPlusClickListener(this));

        submitView.setOnClickListener(new BuyClickListener(this));
    }

    /**
     * 该activity 启动的子 activity返回的结果;
     * 
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 (RESULT_FIRST_USER) updates the mobile, and that path expects data to
        // carry newmobile.
        if (resultCode == 1) {
            mobileInput.setText(data.getStringExtra("newmobile"));
        }
    }

    /**
     * 点击空白处 隐藏键盘
     * 
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent receives only touches that no view consumed, so this acts on blank
        // areas. The keyboard hides on ACTION_DOWN only and needs a focused view with a window
        // token. The event is still passed to super.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(motionEvent);
    }

}
