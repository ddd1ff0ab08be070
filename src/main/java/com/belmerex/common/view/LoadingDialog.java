/*
 * Builds a title-less dialog in code, with a progress bar and a text view in one row. Callers get
 * it from createDialog and change the text through setMessage.
 */
package com.belmerex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示框：转圈的进度条加一行提示文字
 */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	private LoadingDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels: density 2.0 gives 32, and 1.5 gives 24 after the cast truncates.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
	}

	public static LoadingDialog createDialog(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}
}
