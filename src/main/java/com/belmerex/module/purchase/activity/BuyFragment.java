/*
 * Shows the group-buy home screen: onCreateView inflates the layout, sizes product images, wires
 * the category tiles to click listeners and then starts a load. loadProductsIfOnline checks the
 * shared network flag. When offline it shows the error panel and gives it a
 * BuyNetworkCheckClickListener; otherwise initData shows the loading panel and asks TeamApi for
 * the team list, passing a BuyTeamListCallback bound to this fragment. showList, setLoadingLayout
 * and setNetworkErrorLayout each leave one state visible (list with its more link, loading, or
 * error) and hide the rest. onResume and onPause bracket the page for StatService under one label.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

public class BuyFragment extends Fragment {
    ListView listView;  // 默认团购列表页
    Context context;
    private int imageWidth;
    private int imageHeight;

    private TextView moreView;  // more 箭头，点击查看全部
    private ImageView loadingImage;  // circle loading
    private RelativeLayout networkErrorLayout;  // 网络错误提示
    private RelativeLayout loadingLayout;  // 网络加载中提示
    private RelativeLayout allCategoryLayout;  // all cata 点击查看全部分类
    private RelativeLayout photographyLayout, beautyLayout, travelLayout, healthLayout, hairLayout, makeupLayout,
            onlineShoppingLayout, moreCategoryLayout;

    private ViewGroup rootView;

    /**
     * Category ids passed with each tile to BuyCatalogItemClickListener; CATEGORY_ALL is used by
     * both the title bar and the more link.
     */
    public static final int CATEGORY_HEALTH = 74;
    public static final int CATEGORY_PHOTOGRAPHY = 3;
    public static final int CATEGORY_BEAUTY = 4;
    public static final int CATEGORY_TRAVEL = 86;
    public static final int CATEGORY_HAIR = 66;
    public static final int CATEGORY_MAKEUP = 1;
    public static final int CATEGORY_ONLINE_SHOPPING = 2;
    public static final int CATEGORY_ALL = 0;

    public static final int LIST_STATE_NORMAL = 0;
    public static final int LIST_STATE_NETWORK_ERROR = 1;
    public static final int LIST_STATE_LOADING = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = getActivity();

        // Inflated with a null parent, so the root element's layout params are not resolved
        // against container; the fragment manager still attaches the returned view.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_buy, null);

        /**
         * 商品图片的宽高
         */
        imageHeight = DensityUtil.dip2px(context, 100);
        // Integer division happens before the multiply: a 301 px height gives 301 / 2 = 150, times
        // 3 = 450 px. So an odd height loses half a pixel before scaling.
        imageWidth = imageHeight / 2 * 3;

        listView = (ListView) rootView.findViewById(R.id.main_listview);
        networkErrorLayout = (RelativeLayout) rootView.findViewById(R.id.network_null);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.team_loading);
        allCategoryLayout = (RelativeLayout) rootView.findViewById(R.id.list_title);
        moreView = (TextView) rootView.findViewById(R.id.list_more);
        photographyLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_sy);
        beautyLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_mr);
        travelLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_lx);
        healthLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_jk);
        hairLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_mf);
        makeupLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_mz);
        onlineShoppingLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_wg);
        moreCategoryLayout = (RelativeLayout) rootView.findViewById(R.id.main_rl_gd);
        loadingImage = (ImageView) rootView.findViewById(R.id.buy_iv_loading);

        // imageview 加载
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingImage.getBackground();
        loadingAnim.start();

        /** 分类点击事件 **/
        photographyLayout.setOnClickListener(createCategoryListener(CATEGORY_PHOTOGRAPHY, "摄影"));
        beautyLayout.setOnClickListener(createCategoryListener(CATEGORY_BEAUTY, "美容"));
        travelLayout.setOnClickListener(createCategoryListener(CATEGORY_TRAVEL, "旅游"));
        healthLayout.setOnClickListener(createCategoryListener(CATEGORY_HEALTH, "健康"));
        hairLayout.setOnClickListener(createCategoryListener(CATEGORY_HAIR, "美发"));
        makeupLayout.setOnClickListener(createCategoryListener(CATEGORY_MAKEUP, "美妆"));
        onlineShoppingLayout.setOnClickListener(createCategoryListener(CATEGORY_ONLINE_SHOPPING, "网购"));
        allCategoryLayout.setOnClickListener(createCategoryListener(CATEGORY_ALL, "全部分类"));
        moreView.setOnClickListener(createCategoryListener(CATEGORY_ALL, "全部分类"));

        // This tile uses BuyCatalogClickListener, which receives only the fragment and no category
        // id.
        moreCategoryLayout.setOnClickListener(new BuyCatalogClickListener(this));

        // Runs after every view lookup, because both branches switch panel visibility on the
        // fields set above.
        loadProductsIfOnline();

        return rootView;

    }

    /**
     * 绑定 分类品牌点击事件
     * 
     * @param productCatalogId
     * @param productCatalogName
     */
    private View.OnClickListener createCategoryListener(final int productCatalogId,
            final String productCatalogName) {
        return new BuyCatalogItemClickListener(this, productCatalogId,
                productCatalogName);
    }

    /**
     * 加载商品列表, 若联网 返回true或者false
     * 
     */
    final boolean loadProductsIfOnline() {
        boolean online;
        if (!AppConfig.networkAvailable) {
            setNetworkErrorLayout();

            networkErrorLayout.setOnClickListener(new BuyNetworkCheckClickListener(this));

            online = false;
        } else {
            // 加载团购列表
            initData();

            online = true;
        }

        return online;
    }

    /**
     * 获取团购列表数据
     * 
     */
    private void initData() {
        // The loading panel is shown before the request, so the list stays hidden until something
        // calls showList. The request uses the application's current city and the image size
        // computed in onCreateView, so it must not run before those fields are set.
        setLoadingLayout();
        TeamApi teamApi = new TeamApi();
        teamApi.requestTeamList(BelmeRexApplication.currentCityId, 0, 0, 0, 0, 0.0, 0.0, 0, 30, imageWidth, imageHeight, 0,
                new BuyTeamListCallback(this));
    }

    /**
     * 显示团购 列表
     * 
     */
    final void showList() {
        // List and more link become visible, error and loading are hidden; unlike the other two
        // panel setters, this one is package-visible.
        listView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 设置网络错误的layout
     * 
     */
    private void setNetworkErrorLayout() {
        networkErrorLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
    }

    /**
     * 设置加载中的layout
     * 
     */
    private void setLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
    }

    /**
     * 激活当前的当前窗口 展示在最前方
     * 
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same label to onPageEnd, so start and end pair up for each visit.
        StatService.onPageStart(getActivity(), "团购主页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "团购主页面");
    }

}
