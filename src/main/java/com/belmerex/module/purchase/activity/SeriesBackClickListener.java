/*
 * Closes the all-series screen when its back control is clicked.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;

/**
 * 全部系列团返回按钮点击事件
 */
class SeriesBackClickListener implements View.OnClickListener {
    final DetailMoreSeries series;

    SeriesBackClickListener(DetailMoreSeries series) {
        this.series = series;
    }

    public void onClick(View v) {
        series.finish();
    }
}
