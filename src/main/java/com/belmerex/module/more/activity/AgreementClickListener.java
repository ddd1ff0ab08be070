/*
 * Opens About with the agreement title and URL from string resources. It shares the About screen
 * with the about entry.
 */
package com.belmerex.module.more.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.zhijing.belmerex.R;

class AgreementClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    AgreementClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, About.class);
        intent.putExtra("title", fragment.getResources().getString(R.string.agreement));
        intent.putExtra("bodyUrl", fragment.getResources().getString(R.string.agreement_url));
        // Same network check as the about entry: when offline, the click is silently ignored.
        if (AppConfig.networkAvailable) {
            fragment.startActivity(intent);
        }
    }
}
