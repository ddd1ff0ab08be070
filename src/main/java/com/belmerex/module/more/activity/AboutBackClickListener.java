/*
 * Closes the About activity when the back view is clicked.
 */
package com.belmerex.module.more.activity;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final About about;

    AboutBackClickListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.finish();
    }
}
