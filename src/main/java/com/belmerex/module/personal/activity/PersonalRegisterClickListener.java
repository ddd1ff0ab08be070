package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

class PersonalRegisterClickListener implements View.OnClickListener{

	final PersonalFragment a;
	
	PersonalRegisterClickListener(PersonalFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent1 = new Intent(a.activity,Register.class);
		// With no network the tap does nothing and shows no message.
		if(AppConfig.networkAvailable){
			a.startActivity(intent1);
		}
	}

}
