package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

class OpenLoginClickListener implements View.OnClickListener{

	final PersonalFragment a;
	
	OpenLoginClickListener(PersonalFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(a.activity,Login.class);
		// "from" is 0 for this entry point. With no network the tap does nothing.
		intent.putExtra("from", 0);
		if(AppConfig.networkAvailable){
			a.startActivity(intent);
		}
	}

}
