/*
 * Shows a deal's specifications in two tables, along with its prices and a buy button, all taken
 * from the launching intent. onCreate reads the team id, two price strings and two string lists,
 * and attaches the back and buy listeners. It then fills each table from its list, where item 0 is
 * the section title and the rest alternate between name and value. Page start and end are reported
 * to Baidu statistics in onResume and onPause.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

import java.util.ArrayList;

public class DetailMoreSeries extends Activity {

    private TextView teamPriceView;
    private TextView marketPriceView;
    private Button buyButton;
    int teamId;
    String teamPrice;
    private String marketPrice;
    // 返回
    private ImageView backImage;

    private TextView seriesTitleView;
    private TextView detailTitleView;
    private TableLayout seriesTable1;
    private TableLayout seriesTable2;

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情");
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_moreseries);
        backImage = (ImageView) findViewById(R.id.moreseries_back);
        seriesTitleView = (TextView) findViewById(R.id.moreseries_text1);
        detailTitleView = (TextView) findViewById(R.id.moreseries_text2);
        seriesTable1 = (TableLayout) findViewById(R.id.moreseries_table1);
        seriesTable2 = (TableLayout) findViewById(R.id.moreseries_table2);
        teamPriceView = (TextView) findViewById(R.id.moreseries_teamprice);
        marketPriceView = (TextView) findViewById(R.id.moreseries_marketprice);
        buyButton = (Button) findViewById(R.id.moreseries_buy);
        Intent intent = getIntent();
        teamId = intent.getIntExtra("teamId", 0);
        // Both prices arrive as strings and are inserted into the format_yuan_s resource
        // unchanged.
        teamPrice = intent.getStringExtra("teamPriceIntent");
        marketPrice = intent.getStringExtra("marketPriceIntent");
        ArrayList<String> seriesList = intent
                .getStringArrayListExtra("detailInfoList0");

        ArrayList<String> detailList = intent
                .getStringArrayListExtra("detailInfoList1");

        backImage.setOnClickListener(new SeriesBackClickListener(this));
        // The buy listener is given the received intent along with the activity.
        buyButton.setOnClickListener(new SeriesBuyClickListener(this, intent));

        teamPriceView.setText(String.format(getResources().getString(R.string.format_yuan_s), teamPrice));
        marketPriceView.setText(String.format(getResources().getString(R.string.format_yuan_s), 
                marketPrice));
        // Only the original price is struck through; the team price is shown plainly.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        seriesTitleView.setText(seriesList.get(0));
        // The row count is (size - 1) / 2 in integer math. A list of 6 gives 2 rows, built from
        // items 1-2 and 3-4, so the odd leftover item 5 is never shown. A list holding only the
        // title gives no rows.
        int seriesRowCount = (seriesList.size() - 1) / 2;
        for (int i = 0; i < seriesRowCount; i++) {
            TextView textView1 = new TextView(this);
            TextView textView2 = new TextView(this);
            textView1.setText(seriesList.get(2 * i + 1));
            textView1.setPadding(0, 5, 0, 0);
            textView2.setText(seriesList.get(2 * i + 2));
            // Horizontal padding on the value separates it from the name column.
            textView2.setPadding(30, 5, 30, 0);

            TableRow row1 = new TableRow(this);
            row1.addView(textView1);// 只需要将这些控件添加到table row中即可
            row1.addView(textView2);
            seriesTable1.addView(row1);// 为表添加表项
        }

        // Uses the same title-then-pairs layout as the series list, filling the second table.
        detailTitleView.setText(detailList.get(0));
        int detailRowCount = (detailList.size() - 1) / 2;
        for (int i = 0; i < detailRowCount; i++) {
            TextView textView1 = new TextView(this);
            TextView textView2 = new TextView(this);
            textView1.setText(detailList.get(2 * i + 1));
            textView1.setPadding(0, 5, 0, 0);
            // Values may contain "<br/>" markup. A plain TextView would show the tag literally, so
            // it is turned into newlines.
            textView2.setText(detailList.get(2 * i + 2).replaceAll("<br/>",
                    "\n"));
            textView2.setPadding(30, 5, 30, 0);

            TableRow row2 = new TableRow(this);
            row2.addView(textView1);// 只需要将这些控件添加到table row中即可
            row2.addView(textView2);

            seriesTable2.addView(row2);// 为表添加表项
        }

    }

}
