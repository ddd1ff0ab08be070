package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;

class AccountClickListener implements View.OnClickListener{

	final PersonalFragment a;
	
	AccountClickListener(PersonalFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View view) {
    	// A non-empty nickname means user info has loaded; UserInfoCallback stores the name
    	// there. Otherwise the info is reloaded instead of opening the account.
    	if(!"".equals(BelmeRexApplication.nickname)){
    		Intent intent = new Intent(a.activity, MyAccount.class);
    		intent.putExtra("showname", BelmeRexApplication.nickname);
    		intent.putExtra("mobile", BelmeRexApplication.mobile);
    		a.startActivity(intent);
    	}else{
    		a.loadUserInfo();
    	}
	}

}
