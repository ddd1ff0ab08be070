/*
 * Opens the Register screen only when AppConfig reports the network available; with no network the
 * click does nothing.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

class PersonalRegisterClickListener implements View.OnClickListener{

	final PersonalFragment fragment;
	
	PersonalRegisterClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,Register.class);
		if(AppConfig.networkAvailable){
			fragment.startActivity(intent);
		}
	}

}
