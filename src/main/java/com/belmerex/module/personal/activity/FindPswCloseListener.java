/*
 * Finishes the held FindPsw activity when the attached view is clicked, which closes the screen.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class FindPswCloseListener implements View.OnClickListener {
	final FindPsw findPsw;

	FindPswCloseListener(FindPsw findPsw) {
		this.findPsw = findPsw;
	}

	@Override
	public void onClick(View v) {
		findPsw.finish();
	}
}
