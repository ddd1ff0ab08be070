package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.BelmeRexApplication;

class AccountClickListener implements View.OnClickListener{

	final PersonalFragment fragment;
	
	AccountClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
    	// A non-empty nickname means user info has loaded; UserInfoCallback stores the name
    	// there. Otherwise the info is reloaded instead of opening the account.
    	if(!"".equals(BelmeRexApplication.nickname)){
    		Intent intent = new Intent(fragment.activity, MyAccount.class);
    		intent.putExtra("showname", BelmeRexApplication.nickname);
    		intent.putExtra("mobile", BelmeRexApplication.mobile);
    		fragment.startActivity(intent);
    	}else{
    		fragment.loadUserInfo();
    	}
	}

}
