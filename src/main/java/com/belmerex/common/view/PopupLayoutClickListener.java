/*
 * Closes the popup when its dimmed wrapper layout is tapped, reaching the window through the
 * opener's button.
 */
package com.belmerex.common.view;

import android.view.View;

class PopupLayoutClickListener implements View.OnClickListener{
	final PopupOpenListener opener;
	PopupLayoutClickListener(PopupOpenListener opener){
		this.opener = opener;
	}
	@Override
	public void onClick(View lay) {
		opener.button.popupWindow.dismiss();
	}
}
