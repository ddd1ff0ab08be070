/*
 * An item click listener whose handler does nothing; it keeps a reference to the fragment but
 * never reads it.
 */
package com.belmerex.module.around.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 不做任何处理的列表点击事件
 */
class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final AroundFragment fragment;

    EmptyItemClickListener(AroundFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
