/*
 * Closes the NoEvaluate screen by calling finish on the activity when the attached view is
 * clicked.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

// Java类，实现OnClickListener接口
class NoEvaluateFinishClickListener implements View.OnClickListener {

    //持有外部类 NoEvaluate 的实例
    final NoEvaluate activity;

    NoEvaluateFinishClickListener(NoEvaluate instance) {
        this.activity = instance;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
