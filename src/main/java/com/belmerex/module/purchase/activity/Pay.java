/*
 * Runs the payment screen for either a single group-buy deal or an existing order, chosen by the
 * launching intent. onCreate finds the views, initData fills them and computes totalPrice, and
 * initListeners wires the controls, in that order because the later steps use the views the
 * earlier ones find. initData ends by requesting the account balance. Alipay, WeChat and the third
 * channel each send the shared orderId and the useBalance flag to the server. The JSON reply is
 * read by payByAlipay (from payInfo) or parsePayResult (from a string). When data.credit is 1 the
 * user goes straight to PaySuccess; otherwise the request is handed to the payment app.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.module.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhijing.belmerex.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class Pay extends BaseActivity {

    /**
     * 团购信息
     */
    private TextView titleView, teamPriceView, totalView, addressView;

    TextView balanceView, otherPayView;

    private LinearLayout addressLayout, cardLayout, orderInfoLayout;

    LinearLayout otherPayLayout;

    private TextView numView;

    CheckBox useBalanceCheckBox;

    private double teamPrice;

    /**
     * totalPrice is set once in initData, on either launch path; cardMoney is set only from the
     * coupon result in onActivityResult.
     */
    double totalPrice, cardMoney, balanceMoney, otherMoney;

    /**
     * Boxed Boolean starting at false; submitOrder, payByWeixin and requestUmpPay each unbox it to
     * build the flag they send, so it must not be set to null.
     */
    Boolean useBalance = false;

    int payType = 0;

    /**
     * These match the radio choices; payType starts at PAY_ALIPAY, the choice the layout checks
     * first, until the radio group changes it.
     */
    private final int PAY_ALIPAY = 0, PAY_WEIXIN = 1, PAY_UNION = 2;

    /**
     * Read from the "orderid" extra on both launch paths, 0 when missing, and sent with every
     * payment request and to PaySuccess.
     */
    int orderId;

    private String title, teamPriceText, num;

    private double fare;

    private LinearLayout fareLayout;

    private TextView fareView;

    private int cataType;

    private LinearLayout numLayout;

    private String address, typeInfo, remark;

    /**
     * Assigned only for delivery deals, and read only inside the TYPE_DELIVERY branches of
     * initData, where it has already been set.
     */
    private Boolean haveTypeList;

    private LinearLayout typeListContainer, typeListLayout, fromDealLayout,
            fromOrderLayout;

    private RadioGroup payTypeGroup;
    RadioButton weixinRadio, umRadio;

    private Button submitButton;

    /**
     * cataType 1 shows address, fare and either a type list or a count; cataType 2 is the other
     * handled value and shows only the count.
     */
    private static final int TYPE_DELIVERY = 1;

    private JSONObject unusedJson;

    /**
     * Same value as the literal 1 tested in onActivityResult for the third payment channel's
     * result.
     */
    private static final int REQUEST_UMP_PAY = 1;

    /**
     * 参与微信支付
     */
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this,
            "YOUR_WECHAT_APP_ID", false);

    /**
     * 微信支付请求参数
     */
    private String prepayId, partnerId, timeStamp, packageValue, nonceStr, sign;

    /**
     * 初始化支付价格信息
     */
    JSONObject payInfo;

    private static final String TAG = "PAY";

    private void initData() {

        Intent intent = getIntent();

        // A missing extra counts as false, so the deal path is the default.
        boolean fromOrder = intent.getBooleanExtra("fromOrder", false);

        if (!fromOrder) {
            fromOrderLayout.setVisibility(View.GONE);
            fromDealLayout.setVisibility(View.VISIBLE);

            orderId = intent.getIntExtra("orderid", 0);

            title = intent.getStringExtra("title");
            teamPriceText = intent.getStringExtra("teamprice");
            num = intent.getStringExtra("num");

            // 0 when missing; 0 matches neither handled layout case, so such deals keep the
            // layouts as inflated and pay no fare.
            cataType = intent.getIntExtra("catatype", 0);

            if (cataType == TYPE_DELIVERY) {
                address = intent.getStringExtra("addr");
                haveTypeList = intent.getBooleanExtra("haveTypeList", false);
                if (haveTypeList) {
                    typeInfo = intent.getStringExtra("typeInfo");
                }
            }
            titleView.setText(title);
            teamPriceView.setText(String.format(getResources().getString(R.string.format_yuan_s),
                    PriceFormatter.format(teamPriceText)));

            // Switches each section's visibility explicitly because the layout file decides which
            // sections start visible.
            if (cataType == 2) {
                addressLayout.setVisibility(View.GONE);
                fareLayout.setVisibility(View.GONE);
                numLayout.setVisibility(View.VISIBLE);
                typeListContainer.setVisibility(View.GONE);
                numView.setText(num);
            } else if (cataType == TYPE_DELIVERY) {
                addressLayout.setVisibility(View.VISIBLE);
                fareLayout.setVisibility(View.VISIBLE);
                addressView.setText(address);
                // fare is read only here, so on every non-delivery path it stays at its default
                // 0.0 and adds nothing to the total.
                fare = intent.getDoubleExtra("fare", 0);
                fareView.setText(String.format(getString(R.string.format_yuan_s),
                        PriceFormatter.format(String.valueOf(fare))));
                if (haveTypeList) {
                    numLayout.setVisibility(View.GONE);
                    typeListContainer.setVisibility(View.VISIBLE);
                    // typeInfo entries are separated by "|", and each entry must contain ",数量:" or
                    // temp[1] throws; e.g. "A,数量:2|B,数量:1" gives two rows, "A" with 2 and "B" with
                    // 1.
                    String[] typearray = typeInfo.split("\\|");
                    LayoutInflater inflater = LayoutInflater.from(this);
                    for (int i = 0; i < typearray.length; i++) {
                        View convertView = inflater.inflate(
                                R.layout.item_pay_type, null);
                        TextView typeView = (TextView) convertView
                                .findViewById(R.id.item_paytype_type);
                        TextView numView = (TextView) convertView
                                .findViewById(R.id.item_paytype_num);
                        String[] temp = typearray[i].split(",数量:");
                        typeView.setText(temp[0]);
                        numView.setText(temp[1].split("\\|")[0]);
                        // Hides the divider under the final row only, so the list ends without a
                        // trailing line.
                        if (i == typearray.length - 1) {
                            convertView.findViewById(R.id.item_paytype_line)
                                    .setVisibility(View.GONE);
                        }
                        typeListLayout.addView(convertView);
                    }
                } else {
                    numLayout.setVisibility(View.VISIBLE);
                    typeListContainer.setVisibility(View.GONE);
                    numView.setText(num);
                }
            }

            // Both extras must be numeric strings or parsing throws; e.g. teamprice "12.5", num
            // "2" and a delivery fare of 8 give 12.5 × 2 + 8 = 33.0.
            teamPrice = Double.parseDouble(teamPriceText);
            totalPrice = teamPrice * Integer.parseInt(num) + fare;

            // Sets the count again, which covers cataType values outside the two handled cases.
            numView.setText(num);

        } else {
            fromOrderLayout.setVisibility(View.VISIBLE);
            fromDealLayout.setVisibility(View.GONE);

            orderId = intent.getIntExtra("orderid", 0);
            // The "total" extra must be a numeric string; Double.valueOf throws on null or other
            // text.
            totalPrice = Double.valueOf(intent.getStringExtra("total"));
            // teamList must be present, and each map needs non-null "title" and "type" values
            // because toString is called on both.
            ArrayList<Map<String, Object>> teamList = (ArrayList<Map<String, Object>>) intent
                    .getSerializableExtra("teamList");

            for (int i = 0; i < teamList.size(); i++) {
                Map<String, Object> map = teamList.get(i);
                {
                    TextView teamTitle = new TextView(this);
                    teamTitle.setText(map.get("title").toString());
                    teamTitle.setTextSize(15);
                    teamTitle.setPadding(5, 15, 5, 15);
                    teamTitle.setTextColor(Color.parseColor("#666666"));
                    orderInfoLayout.addView(teamTitle);
                }
                {
                    String teamType = map.get("type").toString();
                    // An empty type string adds no second row, so that item shows only its title.
                    if (!"".equals(teamType)) {
                        TextView teamInfo = new TextView(this);
                        teamInfo.setText(teamType);
                        teamInfo.setTextColor(Color.parseColor("#666666"));
                        teamInfo.setPadding(5, 15, 5, 15);
                        orderInfoLayout.addView(teamInfo);
                    }
                }

            }
        }

        totalView.setText(String.format(getResources().getString(R.string.format_yuan_s),
                PriceFormatter.format(String.valueOf(totalPrice))));

        // Runs last, after both paths have set totalPrice and orderId.
        loadPayInfo();
    }

    private void initListeners() {
        findViewById(R.id.pay_back).setOnClickListener(new PayFinishListener(this));

        payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));

        cardLayout.setOnClickListener(new CardPayClickListener(this));

        useBalanceCheckBox.setOnCheckedChangeListener(new CreditCheckedListener(this));

        submitButton.setOnClickListener(new PayButtonClickListener(this));

        otherPayLayout.setOnClickListener(new MorePaymentsClickListener(this));
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.pay_title);
        teamPriceView = (TextView) findViewById(R.id.pay_teamprice);
        totalView = (TextView) findViewById(R.id.pay_total);
        numView = (TextView) findViewById(R.id.pay_num);
        payTypeGroup = (RadioGroup) findViewById(R.id.pay_rg);
        submitButton = (Button) findViewById(R.id.pay_submit);
        numLayout = (LinearLayout) findViewById(R.id.pay_numlayout);
        typeListContainer = (LinearLayout) findViewById(R.id.pay_thetypelist);
        typeListLayout = (LinearLayout) findViewById(R.id.pay_typelist_layout);
        addressLayout = (LinearLayout) findViewById(R.id.pay_theaddr);
        addressView = (TextView) findViewById(R.id.pay_addr);
        cardLayout = (LinearLayout) findViewById(R.id.pay_card);
        balanceView = (TextView) findViewById(R.id.pay_balance);
        otherPayView = (TextView) findViewById(R.id.pay_otherpay);
        useBalanceCheckBox = (CheckBox) findViewById(R.id.pay_usebanlace);
        fareLayout = (LinearLayout) findViewById(R.id.pay_farelayout);
        fareView = (TextView) findViewById(R.id.pay_fare);
        fromDealLayout = (LinearLayout) findViewById(R.id.pay_fromDeal);
        fromOrderLayout = (LinearLayout) findViewById(R.id.pay_fromOrder);
        orderInfoLayout = (LinearLayout) findViewById(R.id.pay_orderinfo);
        otherPayLayout = (LinearLayout) findViewById(R.id.pay_otherpayment);
        weixinRadio = (RadioButton) findViewById(R.id.pay_rb_weixin);
        umRadio = (RadioButton) findViewById(R.id.pay_rb_um);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        findViews();

        initData();

        initListeners();
    }

    protected void submitOrder() {
        // The server takes the balance choice as "1" or "0"; showLoading is called before the
        // request goes out.
        String useBankBalance = useBalance ? "1" : "0";
        showLoading(null);
        TeamApi teamApi = new TeamApi();
        teamApi.payByAlipay(BelmeRexApplication.userName, useBankBalance, orderId,
                new OrderInfoCallback(this));
    }

    protected void payByWeixin() {
        // The installed app's reported API level must be at least 0x22000001; otherwise only a
        // toast shows and no request is sent.
        boolean support = wxApi.getWXAppSupportAPI() >= 0x22000001;
        if (support) {
            int iBalance = useBalance ? 1 : 0;
            // The submit button is disabled before the request so it cannot be pressed again while
            // the request is in flight.
            submitButton.setEnabled(false);
            AccountApi accountApi = new AccountApi();
            accountApi.payByWeixin(BelmeRexApplication.userName, String.valueOf(orderId),
                    iBalance, new WeixinPayCallback(this));
        } else {
            showToast("您未安装微信或者版本过低不支持支付");
        }
    }

    /**
     * Reads state from the reply; a missing key or bad JSON throws JSONException, which is caught
     * and printed, so the user sees nothing.
     */
    final void parsePayResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int state = json.getInt("state");

            Logger.debug(TAG, "" + state);
            // success
            if (state == 1) {
                // With credit 1 no WeChat request is built; toPaySuccess runs instead.
                if (json.getJSONObject("data").getInt("credit") == 1) {
                    toPaySuccess();
                    finish();
                } else {
                    // Each of the six fields must be in data, or getString throws before any
                    // request is sent.
                    partnerId = json.getJSONObject("data").getString("partnerId");
                    prepayId = json.getJSONObject("data").getString("prepayId");
                    packageValue = json.getJSONObject("data").getString(
                            "package");
                    nonceStr = json.getJSONObject("data").getString("nonceStr");
                    timeStamp = json.getJSONObject("data")
                            .getString("timeStamp");
                    sign = json.getJSONObject("data").getString("sign");
                    Logger.debug(TAG, partnerId + "  " + prepayId + "  "
                            + packageValue + "  " + nonceStr + "  "
                            + timeStamp + "  " + sign);

                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.packageValue = packageValue;
                    request.sign = sign;
                    // The app id is registered before sendReq so the request is sent under the
                    // same id set in the PayReq.
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wxApi.sendReq(request);

                    // The activity closes right after the request is handed over, so it does not
                    // wait here for the payment outcome.
                    finish();
                }

            } else {
                // fail
                String err = json.getJSONObject("err").getString("msg");
                // A reply whose state is not 1 must carry err.msg; if it is missing, the
                // JSONException is caught and no toast shows.
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void requestUmpPay() {

        // Same "1"/"0" encoding as submitOrder; the reply goes to UmpayPayCallback with this
        // activity.
        String useBankBalance = useBalance ? "1" : "0";

        AccountApi accountApi = new AccountApi();

        accountApi.payByUmpay(BelmeRexApplication.userName, String.valueOf(orderId),
                useBankBalance, new UmpayPayCallback(this));
    }

    /**
     * Needs payInfo from submitOrder. A state other than 1 does nothing. When data.credit is 1, it
     * goes to the success page without calling Alipay.
     */
    final void payByAlipay() {
        if (payInfo == null) {
            showToast("请重试");
        } else {
            try {
                // optInt with default 0 makes a missing or non-numeric state count as not 1, so
                // nothing happens.
                int state = payInfo.optInt("state", 0);
                if (state == 1) {
                    JSONObject data = payInfo.getJSONObject("data");
                    if (data.getInt("credit") == 1) {
                        toPaySuccess();
                    } else {
                        // start the pay.
                        StringBuilder aliOrderInfo = new StringBuilder();
                        // Builds key="value" pairs joined by "&"; every getString needs its key in
                        // data, or JSONException stops the build before any thread starts.
                        aliOrderInfo.append("partner=");
                        aliOrderInfo
                                .append("\"" + data.getString("partner") + "\"");

                        aliOrderInfo.append("&seller_id=");
                        aliOrderInfo
                                .append("\"" + data.getString("seller") + "\"");

                        aliOrderInfo.append("&out_trade_no=");
                        aliOrderInfo.append("\""
                                + data.getString("out_trade_no") + "\"");

                        aliOrderInfo.append("&subject=");
                        aliOrderInfo.append("\"" + data.getString("subject")
                                + "\"");

                        aliOrderInfo.append("&body=");
                        aliOrderInfo
                                .append("\"" + data.getString("body") + "\"");

                        aliOrderInfo.append("&total_fee=");
                        aliOrderInfo.append("\""
                                + data.getString("total_fee") + "\"");

                        aliOrderInfo.append("&notify_url=");
                        aliOrderInfo.append("\""
                                + data.getString("notify_url") + "\"");

                        // Each constant fragment opens a quote that the next fragment closes,
                        // giving
                        // service="mobile.securitypay.pay"&payment_type="1"&_input_charset="utf-8"&sign="…".
                        aliOrderInfo.append("&service=\"mobile.securitypay.pay");

                        aliOrderInfo.append("\"&payment_type=\"1");

                        aliOrderInfo.append("\"&_input_charset=\"utf-8");

                        aliOrderInfo.append("\"&sign=\"");
                        aliOrderInfo.append(data.getString("sign"));
                        aliOrderInfo.append("\"");

                        aliOrderInfo.append("&sign_type=");
                        aliOrderInfo.append("\"RSA\"");

                        String aliOrder = new String(aliOrderInfo);

                        // The finished order string is passed to AlipayThread along with this
                        // activity and run on its own thread.
                        AlipayThread payThread = new AlipayThread(this, aliOrder);
                        payThread.start();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 加载支付信息
     */
    private void loadPayInfo() {
        // The balance reply is handed to PayBalanceCallback with this activity.
        final TeamApi teamApi = new TeamApi();
        teamApi.getBalance(BelmeRexApplication.userName, new PayBalanceCallback(this));
    }

    Handler handler = new PayResultHandler(this);

    /**
     * title is only set on the deal path, so PaySuccess gets a null name when the screen was
     * opened from an order.
     */
    final void toPaySuccess() {
        Intent intent = new Intent(this, PaySuccess.class);
        intent.putExtra("name", title);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    // 处理 优惠券回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the coupon result; only cardMoney and its label change, and the two
        // card_usecard views are hidden.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            cardMoney = data.getDoubleExtra("cardMoney", 0);
            findViewById(R.id.card_usecard).setVisibility(View.GONE);
            findViewById(R.id.card_usecard1).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.card_cardmoney)).setText(String
                    .format(getString(R.string.format_yuan_s),
                            PriceFormatter.format(String.valueOf(cardMoney))));
        } else if (requestCode == 1 && data != null
                && "0000".equals(data.getStringExtra("umpResultCode"))) {
            // For request 1 (REQUEST_UMP_PAY), only the result code "0000" counts as success; any
            // other code, or backing out with no data, shows failure.
            showToast("支付成功");
        } else if (requestCode == 1 && (data == null
                || !"0000".equals(data.getStringExtra("umpResultCode")))) {
            showToast("支付失败");
        }
    }

    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and onPageEnd in onPause so the two
        // calls pair up.
        StatService.onPageStart(this,"支付");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "支付");
    }
}
