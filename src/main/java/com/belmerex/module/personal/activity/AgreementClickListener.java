/*
 * Opens the About screen with the agreement title and page address taken from string resources.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;
import com.belmerex.module.more.activity.About;
import com.zhijing.belmerex.R;

class AgreementClickListener implements View.OnClickListener{

	final RegisterMobileFragment fragment;
	
	AgreementClickListener(RegisterMobileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), About.class);
        intent.putExtra("title", fragment.getResources().getString(R.string.agreement));
        intent.putExtra("bodyUrl", fragment.getResources().getString(R.string.agreement_url));
        // The intent is built first but started only while AppConfig reports the network as
        // available; otherwise the click does nothing and shows no message.
        if(AppConfig.networkAvailable){
        	fragment.startActivity(intent);
        }
	}

}
