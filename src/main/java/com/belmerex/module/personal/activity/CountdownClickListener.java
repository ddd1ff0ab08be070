/*
 * Restarts the resend countdown and asks the server for a new code with type 1; CountdownTask
 * ticks each second and CountdownHandler turns each tick into button text.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.common.upgrade.TeamApi;

import java.util.Timer;

class CountdownClickListener implements View.OnClickListener{

	final RegisterCodeFragment fragment;
	
	CountdownClickListener(RegisterCodeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.countdown = 60;
		// Disabling the button stops the countdown from being restarted until CountdownHandler
		// re-enables it at zero.
		fragment.resendButton.setEnabled(false);
		fragment.countdownTimer = new Timer();
		fragment.countdownTimer.schedule(new CountdownTask(this),0,1000);
        new TeamApi().sendCode(fragment.mobile, 1, new ResendCodeCallback(this));
	}

}
