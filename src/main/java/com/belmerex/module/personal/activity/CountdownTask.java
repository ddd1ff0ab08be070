/*
 * Posts the fragment's current countdown to its handler on every timer tick.
 */
package com.belmerex.module.personal.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask{

	final CountdownClickListener listener;
	
	CountdownTask(CountdownClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The post-decrement sends the value before lowering it. Starting at 60, the messages run
		// 60, 59, down to 0, so the button unlocks on the 61st tick.
		listener.fragment.handler.sendEmptyMessage(listener.fragment.countdown--);
	}
	
}
