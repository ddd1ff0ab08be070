/*
 * Closes the held Evaluate activity by calling finish whenever the view it is attached to is
 * clicked.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

class EvaluateCloseListener implements View.OnClickListener {
	final Evaluate evaluate;
	EvaluateCloseListener(Evaluate evaluate) {
		super();
		this.evaluate = evaluate;
	}

	@Override
	public void onClick(View v) {
		evaluate.finish();
	}
}
