/*
 * Callbacks a PopupButton fires just before its popup shows and after it is dismissed.
 */
package com.belmerex.common.view;

public interface PopupListener{
	void onShow();
	void onDismiss();
}
