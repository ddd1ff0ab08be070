/*
 * Opens Login with "from" set to 0, starting it only when AppConfig reports the network available
 * and ignoring the click otherwise.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.config.AppConfig;

class OpenLoginClickListener implements View.OnClickListener{

	final PersonalFragment fragment;
	
	OpenLoginClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,Login.class);
		intent.putExtra("from", 0);
		if(AppConfig.networkAvailable){
			fragment.startActivity(intent);
		}
	}

}
