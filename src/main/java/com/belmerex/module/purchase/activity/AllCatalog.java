/*
 * Shows every group-buying category for the current city. Each category gets a tall, tappable
 * header row, followed by grid rows of its child categories, three per row. init sizes the cells,
 * hides the container, shows loading and asks TeamApi for the city's catalogs. A response string
 * given to handleResponse is parsed, and on success its catalogs array goes to renderCatalogs,
 * which appends all views to catalogContainer. itemWidth and itemHeight are set once in init and
 * shared by every cell that renderCatalogs creates.
 */
package com.belmerex.module.purchase.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.DensityUtil;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有团购分类
 */
@EActivity(R.layout.activity_all_catalog)
public class AllCatalog extends BaseActivity {
    private static final String TAG = "AllCatalog";
    Context context;
    /**
     * Columns per child row. init uses it to split the width, and renderCatalogs uses it to chunk
     * children into rows. It is static and not final, so changing it affects every instance.
     */
    private static int COLUMN_COUNT = 3;
    /**
     * Pixel sizes for each child cell. They stay zero until init runs, and renderCatalogs relies
     * on init having set them.
     */
    private int itemHeight = 0, itemWidth = 0;

    @ViewById(R.id.all_catalog_container)
    protected LinearLayout catalogContainer;


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page span that onResume opens; the label must match the one given
        // to onPageStart for the two calls to pair.
        StatService.onPageEnd(this, "全部团购");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a Baidu Mobstat page span under the same label that onPause closes, so both
        // strings must stay identical.
        StatService.onPageStart(this, "全部团购");
    }

    /**
     * Runs from AllCatalog_.onViewChanged after catalogContainer is assigned. The container stays
     * hidden until a successful response is rendered.
     */
    @AfterViews
    public void init() {
        // Kept so that handleResponse can later pass it to ToastUtil.
        context = this;
        // Screen width in dp split into three columns minus 8 dp, e.g. 1080 px at density 3 gives
        // 360 / 3 - 8 = 112 dp; that result is then passed through dip2px. Integer division drops
        // any remainder.
        itemWidth = (int) (DensityUtil.getScreenWidth(this.context)
                / getResources().getDisplayMetrics().density) / COLUMN_COUNT - 8;
        itemWidth = DensityUtil.dip2px(this.context, itemWidth);
        // Cell height is fixed at 40 dp; renderCatalogs adds 30 px to it for top-level header
        // rows.
        itemHeight = DensityUtil.dip2px(this.context, 40);

        catalogContainer.setVisibility(View.GONE);
        showLoading(null);
        TeamApi api = new TeamApi();
        // The city is read from the application's static currentCityId at the moment init runs.
        // The request is asynchronous, so init returns with the container still hidden and loading
        // shown.
        api.getCatalogs(BelmeRexApplication.currentCityId, new AllCatalogCallback(this));

    }

    @Click(R.id.all_catalog_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Only a state of 1 reaches renderCatalogs, the one place that shows the container; any other
     * state shows its message and hides loading. On a JSONException both stay as init left them.
     */
    @UiThread
    public void handleResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int state = json.getInt("state");
            if (state == 1) {
                //成功
                JSONObject data = json.getJSONObject("data");
                JSONArray cataArray = data.getJSONArray("catalogs");
                // Catalog fields are read inside renderCatalogs, so a malformed entry there also
                // ends in the catch below, after earlier rows have already been added to the
                // container.
                renderCatalogs(cataArray);
            } else {
                //失败
                String err = json.getJSONObject("err").getString("msg");
                // The message comes from err.msg; if err or msg is absent, the JSONException skips
                // both the toast and hideLoading.
                ToastUtil.show(context, err);
                hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 渲染所有的分类
     *
     * @param cataArray 分类数据
     */
    private void renderCatalogs(JSONArray cataArray) throws JSONException {
        // Each top-level catalog appends one header row and then its child rows to
        // catalogContainer, in array order. Nothing here clears the container first, so a second
        // call appends again.
        for (int i = 0; i < cataArray.length(); i++) {
            RelativeLayout parentCat = new RelativeLayout(getApplicationContext());
            LinearLayout.LayoutParams parentLp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, itemHeight + 30);

            // setMargins and setPadding take raw pixels, not dp, so these gaps look smaller on
            // denser screens.
            parentLp.setMargins(10, 20, 10, 20);
            parentCat.setLayoutParams(parentLp);
            parentCat.setPadding(5, 5, 5, 5);

            /* catalog */
            TextView catalog = new TextView(getApplicationContext());
            int cataId = cataArray.getJSONObject(i).getInt("catalogId");
            String cataName = cataArray.getJSONObject(i).getString("catalogName");
            catalog.setGravity(Gravity.CENTER);
            catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            catalog.setTextColor(getResources().getColor(R.color.gray));
            catalog.setBackgroundResource(R.drawable.circle_white_bg_shape);
            catalog.setText(cataName);
            // The header's listener gets the top-level catalog's own id and name, while child
            // cells below get their child's id and name.
            catalog.setOnClickListener(new CatalogItemClickListener(this, cataId, cataName));
            // The header TextView reuses parentLp, so it takes the full row width and the
            // itemHeight + 30 height.
            parentCat.addView(catalog, parentLp);

            catalogContainer.addView(parentCat);

            /** child cata**/
            JSONArray childArray = cataArray.getJSONObject(i).getJSONArray("childCatalogs");
            int restItems = childArray.length();
            int currentIndex = 0;
            // Row count is length / 3 + 1 with integer division. 7 children give 3 rows holding 3,
            // 3 and 1. 6 children also give 3 rows, the last with no cells, and 0 children give
            // one empty row.
            for (int row = 0; row < childArray.length() / COLUMN_COUNT + 1; row++) {
                RelativeLayout layoutRow = new RelativeLayout(getApplicationContext());
                layoutRow.setPadding(2, 2, 2, 2);

                // restItems counts children not yet placed, so a row takes three or whatever
                // remains. currentIndex walks childArray in order across all rows of this catalog.
                int columnCount = restItems > COLUMN_COUNT ? COLUMN_COUNT : restItems;
                for (int j = 0; j < columnCount; j++) {
                    TextView tv = new TextView(getApplicationContext());
                    int childId = childArray.getJSONObject(currentIndex).getInt("catalogId");
                    String childname = childArray.getJSONObject(currentIndex).getString("catalogName");
                    RelativeLayout.LayoutParams lp =
                            new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                    lp.setMargins(10, 10, 10, 10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(getResources().getColor(R.color.gray));
                    tv.setBackgroundResource(R.drawable.circle_white_bg_shape);
                    tv.setText(childname);
                    tv.setOnClickListener(new CatalogClickListener(this, childId, childname));
                    // A cell's position comes from its column: the first aligns left, the second
                    // is centred and the third aligns right. Gaps between cells therefore depend
                    // on the row width, not on fixed spacing.
                    if (j == 0) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (j == 1) {
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (j == 2) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    layoutRow.addView(tv, lp);
                    currentIndex++;
                }
                // After the last row restItems can go negative, for example 7 → 4 → 1 → -2; the
                // loop stops on its row count, not on restItems.
                restItems = restItems - COLUMN_COUNT;
                catalogContainer.addView(layoutRow);
            }
        }

        // A 50 px blank row is appended after all catalogs, leaving extra space at the bottom of
        // the scrollable list.
        RelativeLayout placeholder = new RelativeLayout(getApplicationContext());
        LinearLayout.LayoutParams plp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 50);
        plp.setMargins(10, 20, 10, 20);
        placeholder.setLayoutParams(plp);
        catalogContainer.addView(placeholder);


        catalogContainer.setVisibility(View.VISIBLE);
        hideLoading();
    }
}
