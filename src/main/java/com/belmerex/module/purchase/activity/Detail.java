/*
 * Shows one deal's detail screen. onCreate binds the views, hides the scroll content behind a
 * loading indicator and asks TeamApi for the deal, using the team id from the launching intent,
 * the stored user name and the app-wide coordinates; DetailCallback receives the reply. The shared
 * detailJson object is read by the fill, layout, image, collect and buy-wiring methods, and all of
 * them except toBuy do nothing while it is null. fillTeamInfo sets cataType, which picks the
 * sections applyTypeLayout shows and the purchase screen toBuy opens, so it has to run before
 * both. countdownRunnable is posted on uiHandler by onResume and showContent and removed in
 * onPause.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.adapter.LikeTeamAdapter;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.common.view.MyScrollView;
import com.belmerex.module.BaseActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单子详细信息界面
 */
public class Detail extends BaseActivity implements MyScrollView.OnScrollListener {
    
    private final static String TAG = "Detail";

    private RatingBar scoreRatingBar;
    private RatingBar scoreDetailRatingBar;
    private ImageView backImage;
    private TextView commentText;
    private TextView commentText1;
    private TextView safeText;
    private TextView scoreText;
    private TextView scoreDetailText;
    ListView commentList;
    ListView otherTeamList;
    ListView recommendList;
    private TextView recommendText;
    private TextView goodsDetailText;
    private RelativeLayout mainImageBgLayout;
    private LinearLayout goodsDetailLayout;
    RelativeLayout moreGoodsLayout;

    private ImageView mainImage;
    private TextView teamPriceView;
    private TextView fixTeamPriceView;
    private TextView marketPriceView;
    private TextView fixMarketPriceView;
    private Button buyButton;
    private Button fixBuyButton;
    private TextView titleView;
    private TextView title2View;
    private TextView nowNumView;
    TextView endTimeView;

    private TextView branchNameView;
    private TextView branchAddressView;
    private TextView branchDistanceView;
    private ImageView branchPhoneView;

    private TextView moreBranchView;
    private TextView seriesText;
    private LinearLayout branchView;
    private LinearLayout seriesView;
    private LinearLayout scoreView;
    LinearLayout otherGoodsLayout;
    private LinearLayout recommendLayout;

    private RelativeLayout branchLayout;
    private RelativeLayout fixationLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout scoreLayout;
    private RelativeLayout scoreMoreLayout;

    MyScrollView scrollView;

    private TextView sendView;
    ImageView collectImage;
    ImageView deleteCollectImage;

    /**
     * Category code from the deal's "catatype" key, 0 when absent. Values 1 and 4 select the short
     * layout with sendView, 2 selects the branch and spec sections, and only 1 sends purchases to
     * ExpDeal.
     */
    int cataType;

    private ImageView shareImage;
    /**
     * Built in fillTeamInfo from the title, team id and image URL. It stays null until then, and
     * onActivityResult checks that before forwarding SSO results.
     */
    UMSocialService shareService;

    private Context context;

    /**
     * Delay in milliseconds before countdownRunnable runs after showContent. onPause removes any
     * pending post, and onResume posts it again.
     */
    private static final int DELAY = 1000;
    /**
     * Copied once from the application in initData and sent with the detail request.
     */
    private double longitude;
    private double latitude;

    String endTime;
    private String teamTitle;
    private String teamPrice; // 商品现价
    private String marketPrice; // 商品原价

    private final int requestCode = 520;

    public static final String detailUrl = "http://wap.shop.example/deal/appdetails/";

    /**
     * Taken from the "teamId" intent extra. It is 0 when the extra is missing and is still sent to
     * TeamApi in that case.
     */
    int teamId;

    LikeTeamAdapter detailAdapter;

    private DisplayImageOptions imageOptions;

    Intent intent;

    long countdownOffset = 0L;

    private JSONArray detailInfoArray = null;

    /**
     * The deal object. The fill and wiring methods check it for null, but toBuy reads it without a
     * check, so toBuy must only run after the deal has arrived.
     */
    JSONObject detailJson;
    /**
     * First entry of the deal's "branchs" array, set only in the cataType 2 path of
     * applyTypeLayout.
     */
    JSONObject branchJson;
    JSONObject recordJson;

    Handler dataHandler = new DetailDataHandler(this);
    Handler partnerTeamHandler = new PartnerTeamHandler(this);
    /**
     * Created in the field initializer while the activity is constructed on the main thread, so
     * posted runnables run on that thread's looper.
     */
    Handler uiHandler = new Handler();
    /**
     * Constructed with this activity. uiHandler runs it DELAY ms after onResume or showContent.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // bindViews has to come first, because initData calls hideContent, which uses scrollView,
        // and the listener setup dereferences the bound views.
        bindViews();
        initData();

        // These listeners need only the views. Listeners that depend on deal data (buy, collect,
        // branch, image) are attached by the methods that check detailJson.
        setListeners();

    }

    /**
     * Looks up every view from activity_detail. An id missing from the layout leaves its field
     * null, which fails at first use.
     */
    private void bindViews() {
        scoreRatingBar = (RatingBar) findViewById(R.id.detail_rb_score);
        scoreDetailRatingBar = (RatingBar) findViewById(R.id.detail_rb_score_detail);
        backImage = (ImageView) findViewById(R.id.detail_back);
        commentText = (TextView) findViewById(R.id.detail_tv_comment);
        commentText1 = (TextView) findViewById(R.id.detail_tv_comment1);
        safeText = (TextView) findViewById(R.id.detail_tv_safe);
        scoreText = (TextView) findViewById(R.id.detail_tv_score);
        scoreDetailText = (TextView) findViewById(R.id.detail_tv_score_detail);
        commentList = (ListView) findViewById(R.id.detail_lv_comment);
        otherTeamList = (ListView) findViewById(R.id.detail_lv_otherTeamList);
        recommendList = (ListView) findViewById(R.id.detail_rl_recommendlv);
        recommendText = (TextView) findViewById(R.id.detail_rl_recommendtv);
        goodsDetailText = (TextView) findViewById(R.id.detail_tv_goods_detail);
        mainImageBgLayout = (RelativeLayout) findViewById(R.id.detail_main_image_bg);
        goodsDetailLayout = (LinearLayout) findViewById(R.id.detail_li_goods_detail);
        moreGoodsLayout = (RelativeLayout) findViewById(R.id.detail_rl_more_goods);
        mainImage = (ImageView) findViewById(R.id.detail_main_image);
        teamPriceView = (TextView) findViewById(R.id.detail_teamprice);
        fixTeamPriceView = (TextView) findViewById(R.id.detail_fix_teamprice);
        marketPriceView = (TextView) findViewById(R.id.detail_marketprice);
        fixMarketPriceView = (TextView) findViewById(R.id.detail_fix_marketprice);
        buyButton = (Button) findViewById(R.id.detail_buy);
        fixBuyButton = (Button) findViewById(R.id.detail_fix_buy);
        titleView = (TextView) findViewById(R.id.detail_title);
        title2View = (TextView) findViewById(R.id.detail_title2);
        nowNumView = (TextView) findViewById(R.id.detail_nownum);
        endTimeView = (TextView) findViewById(R.id.detail_endtime);
        branchNameView = (TextView) findViewById(R.id.detail_branchname);
        branchAddressView = (TextView) findViewById(R.id.detail_branchaddress);
        branchDistanceView = (TextView) findViewById(R.id.detail_branchdistance);
        branchPhoneView = (ImageView) findViewById(R.id.detail_branchphone);
        moreBranchView = (TextView) findViewById(R.id.detail_morebranch);
        seriesText = (TextView) findViewById(R.id.detail_series);
        branchView = (LinearLayout) findViewById(R.id.detail_branch_view);
        seriesView = (LinearLayout) findViewById(R.id.detail_series_view);
        otherGoodsLayout = (LinearLayout) findViewById(R.id.detail_ll_other_goods);
        scoreView = (LinearLayout) findViewById(R.id.detail_ll_score);
        recommendLayout = (LinearLayout) findViewById(R.id.detail_ll_recommend);
        branchLayout = (RelativeLayout) findViewById(R.id.detail_branch);
        fixationLayout = (RelativeLayout) findViewById(R.id.detail_rl_fixation);
        rootLayout = (RelativeLayout) findViewById(R.id.detail_rl);
        scoreLayout = (RelativeLayout) findViewById(R.id.detail_rl_score);
        scoreMoreLayout = (RelativeLayout) findViewById(R.id.detail_rl_score_more);
        scrollView = (MyScrollView) findViewById(R.id.detail_scrollview);

        sendView = (TextView) findViewById(R.id.detail_send);
        collectImage = (ImageView) findViewById(R.id.detail_collect);
        deleteCollectImage = (ImageView) findViewById(R.id.detail_delectcollect);
        shareImage = (ImageView) findViewById(R.id.detail_share);
    }

    private void initData() {
        context = this;
        // Shows the loading indicator and hides the scroll view; showContent reverses both.
        hideContent();
        intent = getIntent();
        // Defaults to 0 when the launching intent has no "teamId" extra.
        teamId = intent.getIntExtra("teamId", 0);
        longitude = BelmeRexApplication.longitude;
        latitude = BelmeRexApplication.latitude;

        // This is the only request made during creation. Related and recommended deals are fetched
        // separately by loadRelatedTeams and loadRecommend.
        loadTeamDetail();

    }

    private void loadTeamDetail() {
        TeamApi api = new TeamApi();
        // Sends the user name (toBuy treats an empty one as not logged in), the team id and the
        // coordinates.
        api.getTeamDetail(BelmeRexApplication.userName, teamId, longitude, latitude, new DetailCallback(this));
    }

    private void setListeners() {
        setMoreGoodsListener();
        setRecommendListener();
        setScoreListeners();
        setShareListener();
        setBackListener();
    }

    private void setBackListener() {
        backImage.setOnClickListener(new BackClickListener(this));
    }

    private void setShareListener() {
        shareImage.setOnClickListener(new PopupClickListener(this));
    }

    private void setScoreListeners() {
        scoreLayout.setOnClickListener(new RatingClickListener(this));
        scoreMoreLayout
                .setOnClickListener(new ScoreMoreClickListener(this));
    }

    private void setRecommendListener() {
        recommendList.setOnItemClickListener(new DetailItemClickListener(this));
    }

    /**
     * Wires sendView, which applyTypeLayout calls in each of its three category paths. The two buy
     * buttons are wired in setBuyClickListeners instead.
     */
    private void setBuyListener() {
        sendView.setOnClickListener(new GraphicDetailClickListener(this));
    }

    private void setMoreGoodsListener() {
        moreGoodsLayout.setOnClickListener(new MoreGoodsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "本单详情");
        // Paired with the removal in onPause, so the countdown restarts when the screen returns.
        uiHandler.postDelayed(countdownRunnable, DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "本单详情");
        // Removes a pending countdownRunnable so it does not run while the screen is paused.
        uiHandler.removeCallbacks(countdownRunnable);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareService != null) {
            UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        
    }


    final void setMoreBranchListener() {
        moreBranchView.setOnClickListener(new MoreBranchClickListener(this));
    }

    /**
     * Wires both buy buttons, plus the layout and scroll listeners used for the pinned price bar,
     * but only once the deal is loaded. Before that, clicks on the buy buttons do nothing.
     */
    final void setBuyClickListeners() {
        if (detailJson != null) {
            fixBuyButton.setOnClickListener(new FixedBuyClickListener(this));
            buyButton
                    .setOnClickListener(new DetailBuyClickListener(this));
            // A global-layout listener runs on every layout pass of the parent container, not just
            // the first one.
            findViewById(R.id.detail_ll_parent).getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ScrollLayoutListener(this));
            // Sends each scroll offset to onScroll, which repositions fixationLayout.
            scrollView.setOnScrollListener(this);
        }
    }

    /**
     * An empty user name means nobody is logged in, so a login/register dialog is shown instead of
     * a purchase screen.
     */
    final void toBuy() {
        if ("".equals(BelmeRexApplication.userName)) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
            /*使用自定义的Dislog*/
            Dialog dialog = new Dialog(this, R.style.dialog_style);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            // The size is applied after show(), making the dialog window wrap its content in both
            // directions.
            dialog.show();
            /*获取Dialog对应的窗口，然后设置其宽高*/
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp=win.getAttributes();
            lp.width=WindowManager.LayoutParams.WRAP_CONTENT;   //宽高可设置具体大小
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            /*找到对应的View 并设置点击事件*/
            TextView loginView = (TextView) view.findViewById(R.id.dialog_login_text2);
            TextView registerView = (TextView) view.findViewById(R.id.dialog_login_text3);
            loginView.setOnClickListener(new LoginDialogClickListener(this, dialog));
            registerView.setOnClickListener(new RegisterDialogClickListener(this, dialog));
        } else {
            // When a JSONException occurs, fields read before it keep their values and later ones
            // keep these defaults. For example, a missing "bulletin" array keeps the title and
            // price but leaves haveTypeList false and the list empty.
            String partnertitle = "";
            // This local shadows the teamPrice field, so the raw JSON string is passed on rather
            // than the PriceFormatter output.
            String teamPrice = "";
            Boolean haveTypeList = false;
            ArrayList<String> bulletin = new ArrayList<String>();
            try {
                partnertitle = detailJson.getString("partnertitle");
                teamPrice = detailJson.getString("teamPrice");
                JSONArray bulletinJsonArray = detailJson.getJSONArray("bulletin");
                if (bulletinJsonArray.length() != 0) {
                    haveTypeList = true;
                    for (int i = 0; i < bulletinJsonArray.length(); i++) {
                        // The text of each bulletin entry is stored under the key "buetin".
                        bulletin.add(bulletinJsonArray.getJSONObject(i).getString("buetin"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("teamid", teamId);
            intent.putExtra("title", partnertitle);
            intent.putExtra("teamprice", teamPrice);
            // cataType 1 opens ExpDeal with the flag and, when it is true, the bulletin list.
            // Every other category opens Deal with only the id, title and price.
            if (cataType == 1) {
                intent.setClass(this, ExpDeal.class);
                intent.putExtra("haveTypeList", haveTypeList);
                if (haveTypeList) {
                    intent.putStringArrayListExtra("bulletin", bulletin);
                }
            } else {
                intent.setClass(this, Deal.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Requests related deals together with a thumbnail size in pixels. The width is 100dp
     * converted, and the height is width / 2 * 3 in integer math. For example, a width of 300
     * gives 450, and 301 also gives 450 because the halving truncates first.
     */
    final void loadRelatedTeams() {
        int imageWidth = DensityUtil.dip2px(this, 100);
        int imageHeight = imageWidth / 2 * 3;
        TeamApi api = new TeamApi();
        api.getOtherTeams(BelmeRexApplication.currentCityId, teamId, BelmeRexApplication.userName, imageHeight, imageWidth, new JsonMessageCallback(this));
    }

    /**
     * Requests recommendations for the current city and this team id; PartnerTeamCallback handles
     * the reply.
     */
    protected void loadRecommend() {
        TeamApi api = new TeamApi();
        api.getRecommendTeams(BelmeRexApplication.currentCityId, teamId, new PartnerTeamCallback(this));

    }

    /**
     * Copies deal fields into the header, price bar, score and end-time views; text fields fall
     * back to empty and counts to 0 when absent. It also sets cataType and shareService, which
     * applyTypeLayout and onActivityResult depend on.
     */
    protected void fillTeamInfo() {
        if (detailJson != null) {
            teamTitle = detailJson.optString("title", "");
            shareService = ToastUtil.createShareService(context, teamTitle, teamId,
                    detailJson.optString("image", ""));
            cataType = detailJson.optInt("catatype", 0);
            scoreText.setText("" + detailJson.optDouble("totalscore"));
            scoreDetailText.setText("" + detailJson.optDouble("totalscore"));
            commentText.setText((detailJson.optInt("totalcount", 0)) + "人评价");
            commentText1.setText("查看全部"
                    + (detailJson.optInt("totalcount", 0)) + "条评价");
            // The score sections are hidden only when the score's string form is exactly "0". Any
            // other value, such as "4.5", is parsed into both rating bars.
            if (detailJson.optString("totalscore", "0").equals("0")) {
                scoreView.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.GONE);
            } else {
                scoreRatingBar.setRating(Float.parseFloat(detailJson.optString(
                        "totalscore", "0")));
                scoreDetailRatingBar.setRating(Float.parseFloat(detailJson
                        .optString("totalscore", "0")));
            }
            // The formatted prices are kept in the fields and shown in both the inline and the
            // pinned price views.
            teamPrice = PriceFormatter.format(detailJson.optString("teamPrice",
                    "0"));
            teamPriceView.setText(teamPrice);
            fixTeamPriceView.setText(teamPrice);
            marketPrice = PriceFormatter.format(detailJson.optString(
                    "marketPrice", "0"));
            marketPriceView.setText(String.format(getResources().getString(R.string.format_yuan_s), marketPrice));
            // setFlags replaces all of the paint's flags rather than adding one, so anti-aliasing
            // is switched back on right after the strike-through is set.
            marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            marketPriceView.getPaint().setAntiAlias(true);
            fixMarketPriceView.setText(String.format(getResources().getString(R.string.format_yuan_s),
                    marketPrice));
            fixMarketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            fixMarketPriceView.getPaint().setAntiAlias(true);
            titleView.setText(detailJson.optString("partnertitle", ""));
            title2View.setText(detailJson.optString("title", ""));
            Logger.d("title2", detailJson.optString("title", ""));
            nowNumView.setText(String.format(getResources().getString(R.string.format_ren), detailJson.optInt("nowNumber", 0)));
            // Defaults to "0" when absent; the field keeps the raw value while the view shows the
            // formatted text.
            endTime = detailJson.optString("endTime", "0");
            endTimeView.setText(ToastUtil.formatEndTime(
                    endTime, 0));
        }
    }

    /**
     * Shows or hides sections by category. Any value other than 1, 2 or 4 leaves every view as the
     * layout defines it. Only the cataType 2 path reads required keys, so a missing "branchs" or
     * "detailInfo" array, or an empty branch list, throws JSONException to the caller.
     */
    protected void applyTypeLayout() throws JSONException {
        if (detailJson != null) {
            // Category 1 keeps only the send link among the optional sections. Recommendations,
            // other goods, score, branch, specs and goods detail are all hidden.
            if (cataType == 1) {
                recommendLayout.setVisibility(View.GONE);
                otherGoodsLayout.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.GONE);
                branchView.setVisibility(View.GONE);
                seriesView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
                goodsDetailLayout.setVisibility(View.GONE);
                setBuyListener();
            } else if (cataType == 4) {
                recommendLayout.setVisibility(View.GONE);
                branchView.setVisibility(View.GONE);
                seriesView.setVisibility(View.GONE);
                goodsDetailLayout.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
                setBuyListener();
            } else if (cataType == 2) {
                branchView.setVisibility(View.VISIBLE);
                seriesView.setVisibility(View.VISIBLE);
                goodsDetailLayout.setVisibility(View.VISIBLE);
                // The "classhot" value becomes the recommendations heading, with the built-in text
                // as fallback.
                recommendText.setText(""
                        + detailJson.optString("classhot", "热门推荐"));
                setBuyListener();
                branchJson = detailJson.getJSONArray("branchs")
                        .getJSONObject(0);
                branchNameView.setText(branchJson.getString("branchName"));
                branchAddressView.setText(branchJson.getString("address"));
                branchDistanceView.setText(branchJson.getString("distance"));
                // Called after branchJson is assigned, because setBranchClick does nothing while
                // it is null.
                setBranchClick();
                setPhoneClick();
                fillDetailInfo(detailJson.getJSONArray("detailInfo"));
            }
        }

    }

    /**
     * Loads "image" into mainImage with memory and disk caching, no scaling and a 100 ms fade-in.
     * A missing key gives an empty URL, which shows the loading drawable.
     */
    protected void loadMainImage() {
        if (detailJson != null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.anim.loadings_round)
                    .showImageForEmptyUri(R.drawable.loading)
                    .showImageOnFail(R.anim.loadings_round).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .displayer(new FadeInBitmapDisplayer(100)).build();
            ImageLoader.getInstance().displayImage(
                    detailJson.optString("image", ""), mainImage, imageOptions);
            mainImage
                    .setOnClickListener(new PhotoListClickListener(this));
        }
    }

    protected void setBranchClick() {
        if (branchJson != null) {
            branchLayout.setOnClickListener(new ShopInfoClickListener(this));
        }
    }

    protected void setPhoneClick() {
        branchPhoneView.setOnClickListener(new DialClickListener(this));
    }

    /**
     * Renders the first detailInfo entry as bulleted "name  :  value" lines in seriesText. When a
     * second entry exists, it is rendered as HTML blocks in goodsDetailText. A null array does
     * nothing, while an empty one throws JSONException from getJSONObject(0).
     */
    protected void fillDetailInfo(JSONArray detailInfo) throws JSONException {
        if (detailInfo != null) {
            JSONArray array = detailInfo.getJSONObject(0).getJSONArray(
                    "cataValue");
            StringBuilder builder = new StringBuilder();
            builder.append("● ");
            // Bullets separate the entries, with none after the last one. Entries A=1 and B=2 give
            // "● A  :  1\n● B  :  2", and an empty cataValue leaves just "● ".
            for (int i = 0; i < array.length(); i++) {
                if (i < array.length() - 1) {
                    builder.append((array.getJSONObject(i).getString("name")
                            + "  :  "));
                    builder.append(array.getJSONObject(i).getString("value")
                            + "\n● ");
                } else {
                    builder.append((array.getJSONObject(i).getString("name") + "  :  "));
                    builder.append(array.getJSONObject(i).getString("value"));
                }
            }
            seriesText.setText(builder.toString());
            if (detailInfo.length() > 1) {
                JSONArray array2 = detailInfo.getJSONObject(1).getJSONArray(
                        "cataValue");
                builder = new StringBuilder();
                for (int i = 0; i < array2.length(); i++) {
                    builder.append("<p>");
                    String origins = array2.getJSONObject(i).getString("value");
                    // Html.fromHtml treats raw newlines as plain whitespace, so each newline
                    // becomes an HTML break followed by a bullet.
                    origins = origins.replaceAll("\n", "<br>\u25CF ");
                    if (origins.length() > 120) {
                        // 超过120字时截断到下一个换行处
                        int lastIndex = origins.indexOf("<br>", 120);
                        lastIndex = lastIndex != -1 ? lastIndex : 120;
                        builder.append("<span><font color=\"#ffc600\"><b>"
                                + array2.getJSONObject(i).getString("name")
                                + "  :</b> </font></span><br>");
                        builder.append("<font color=\"#666666\">\u25CF "
                                + origins.substring(0, lastIndex)
                                + "……</font>");
                    } else {
                        builder.append("<span><font color=\"#ffc600\"><b>"
                                + array2.getJSONObject(i).getString("name")
                                + "  : </b></font></span><br>");
                        builder.append("<font color=\"#666666\">\u25CF "
                                + origins + "</font>");
                    }
                    builder.append("</p>");
                }
                // Parsed as HTML so the colored, bold headings render. If only one detailInfo
                // entry exists, this view keeps its previous text.
                goodsDetailText.setText(Html.fromHtml(builder.toString()));
            }

        }
    }

    /**
     * Shows exactly one of the two collect icons. A "collection" value of 1 shows the remove icon;
     * any other value, or no value, shows the add icon. Click and long-click listeners are
     * reattached to both icons on every call.
     */
    final void refreshCollectState() {
        if (detailJson != null) {
            if (detailJson.optInt("collection", 0) == 1) {
                // 已经收藏则显示取消收藏按钮
                deleteCollectImage.setVisibility(View.VISIBLE);
                collectImage.setVisibility(View.GONE);
            } else {
                deleteCollectImage.setVisibility(View.GONE);
                collectImage.setVisibility(View.VISIBLE);
            }
            collectImage.setOnLongClickListener(new CollectLongClickListener(this));
            deleteCollectImage.setOnLongClickListener(new UncollectLongClickListener(this));
            collectImage.setOnClickListener(new CollectClickListener(this));
            deleteCollectImage.setOnClickListener(new UncollectClickListener(this));
        }
    }

    private void hideContent() {
        showLoading(null);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Each call adds one more pending post of countdownRunnable. The scroll view is reset to the
     * top every time content is shown.
     */
    final void showContent() {
        hideLoading();
        scrollView.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(countdownRunnable, DELAY);
        // Resets the scroll position each time, so the content reappears at its header.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Places fixationLayout's top at the larger of the scroll offset and rootLayout's top, keeping
     * its height. With rootLayout at 400, scrollY 100 places it at 400 and scrollY 600 places it
     * at 600. layout() sets the position directly, so a later layout pass can move it again.
     */
    @Override
    public void onScroll(int scrollY) {
        scrollY = Math.max(scrollY, rootLayout.getTop());
        fixationLayout.layout(0, scrollY, fixationLayout.getWidth(), scrollY
                + fixationLayout.getHeight());
    }
}
