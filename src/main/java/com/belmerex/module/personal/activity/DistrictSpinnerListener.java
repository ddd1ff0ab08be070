package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.AdapterView;

// Java类，监听器
class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener {

    // 对外部类 AddAddress 的引用
    final AddAddress address;

    // 构造方法，传入外部类实例
    DistrictSpinnerListener(AddAddress instance) {
        this.address = instance;
    }

    /**
     * The text comes from districtSpinner, not from parent, so districtName follows that spinner.
     * Clearing the selection leaves districtName as it was.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // 当前选中的地址成为外部类的 districtName
        address.districtName = address.districtSpinner.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
