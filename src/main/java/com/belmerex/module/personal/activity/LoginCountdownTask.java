/*
 * One tick of the login code countdown, run through mainHandler. It decrements countdownSeconds,
 * shows the value on authButton and reposts itself one second later.
 */
package com.belmerex.module.personal.activity;

class LoginCountdownTask implements Runnable {
	final Login login;
	LoginCountdownTask (Login login) {
		this.login = login;
	}
	@Override
	public void run() {
		login.countdownSeconds --;
		if (login.countdownSeconds >= 0) {
			login.authButton.setText("已发送("+login.countdownSeconds+")");
		}
		//此处设置执行task的时间间隔（每1秒执行）
		login.mainHandler.postDelayed(login.countdownTask, 1000);
		// The repost above happens first, so this removeCallbacks is what ends the loop; the
		// seconds then reset to 60.
		if (login.countdownSeconds == 0) {
			login.mainHandler.removeCallbacks(login.countdownTask);
			login.authButton.setText("重新发送");
			login.countdownSeconds = 60;
		}
	}
}
