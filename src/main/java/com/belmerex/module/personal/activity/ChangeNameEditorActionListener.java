/*
 * Lets the keyboard's Go action submit the new name. It hides the soft keyboard from the focused
 * view's window, then calls submitName, the same path the save button uses.
 */
package com.belmerex.module.personal.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ChangeNameEditorActionListener implements TextView.OnEditorActionListener {
	final ChangeName activity;

	ChangeNameEditorActionListener(ChangeName activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_GO) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			activity.submitName();
			handled = true;
		}
		// Returning false for any other action leaves it to the editor's default handling.
		return handled;
	}
}
