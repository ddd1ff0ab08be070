package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

class NoEvaluateClickListener implements View.OnClickListener{

	final PersonalFragment a;
	
	NoEvaluateClickListener(PersonalFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(a.activity,NoEvaluate.class);
		// With no network the tap does nothing and shows no message.
		if(AppConfig.networkAvailable){
			a.startActivity(intent2);
		}
	}

}
