/*
 * Base for the app's fragment activities: toast helpers plus one loading dialog that showLoading
 * creates on first use and hideLoading dismisses and discards.
 */
package com.belmerex.module;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.belmerex.common.view.LoadingDialog;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends FragmentActivity {
	protected void showLongToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private LoadingDialog loadingDialog; // 加载提示条
	
	/**
	 * 显示加载提示条
	 */
	public void showLoading(String msg) {
		// The message is set only at creation; later calls reuse the dialog and its first message
		// until hideLoading clears it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			if (msg != null) {
				loadingDialog.setMessage(msg);
			} else {
				loadingDialog.setMessage("正在加载...");
			}
		}
		try {
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏加载提示条
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			if(!this.isFinishing()){
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}
}
