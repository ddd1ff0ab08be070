package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;

import java.util.Timer;

class CountdownClickListener implements View.OnClickListener{

	final RegisterCodeFragment a;
	
	CountdownClickListener(RegisterCodeFragment _a) {
		a = _a;
	}
	
	@Override
	public void onClick(View v) {
		// Counts down from 60, one tick every 1000 ms starting now. The button stays disabled
		// until the tick with value 0.
		a.countdown = 60;
		a.resendButton.setEnabled(false);
		a.countdownTimer = new Timer();
		a.countdownTimer.schedule(new CountdownTask(this),0,1000);
        // The code is resent at once, in parallel with the countdown.
        new TeamApi().sendCode(a.mobile, 1, new ResendCodeCallback(this));
	}

}
