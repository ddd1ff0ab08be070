/*
 * Click handler that builds the button's popup on first use and, on every click, notifies the
 * listener, applies the pressed style and shows the popup below the button.
 */
package com.belmerex.common.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

class PopupOpenListener implements View.OnClickListener{
	final PopupButton button;
	final View popupView;
	PopupOpenListener(PopupButton button, View popupView){
		this.button = button;
		this.popupView = popupView;
	}
	@Override
	public void onClick(View v) {
		if(button.popupWindow==null){
			LinearLayout lay = new LinearLayout(button.context);
			// Content is 60% of screen height, e.g. 1920 pixels gives 1152; the rest of the
			// full-screen window shows the dimmed wrapper.
			LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(button.screenHeight*0.6));
			popupView.setLayoutParams(layParams);
			lay.addView(popupView);
			lay.setBackgroundColor(Color.argb(160, 0, 0, 0));
			button.popupWindow = new PopupWindow(lay,button.screenWidth,button.screenHeight);
			button.popupWindow.setFocusable(true);
			// A background drawable lets outside touches and back dismiss the window.
			button.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			button.popupWindow.setOutsideTouchable(true);
			button.popupWindow.setOnDismissListener(button);
			lay.setOnClickListener(new PopupLayoutClickListener(this));
		}
		if(button.listener!=null){
			button.listener.onShow();
		}
		button.applyPressedStyle();
		button.popupWindow.showAsDropDown(button);
	}

}
