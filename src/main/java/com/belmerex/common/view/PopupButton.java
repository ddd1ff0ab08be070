/*
 * The popup is built lazily by PopupOpenListener on the first click and kept in popupWindow, and
 * that listener also reads context, screenWidth, screenHeight and listener from this button.
 * Opening applies the pressed style; the window reports its dismissal back to this button, which
 * restores the normal style and notifies the listener.
 */
package com.belmerex.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zhijing.belmerex.R;

/**
 * Button that opens a popup below itself and uses the pressed background and right icon while the
 * popup shows. Every constructor reads the styled attributes (none for the one-argument one) and
 * the screen size.
 */
public class PopupButton extends Button implements PopupWindow.OnDismissListener{
	/**
	 * Null until the first click after setPopupView, which dismissPopup allows for.
	 */
	PopupWindow popupWindow;
	PopupListener listener;
	Context context;
	int screenWidth;
	int screenHeight;
	/**
	 * The four resource ids are -1 when the attribute is absent, and a -1 id leaves that part of
	 * the look unchanged.
	 */
	private int backgroundId;
	private int pressedBackgroundId;
	private int drawableId;
	private int pressedDrawableId;
	/**
	 * Padding captured at construction and reapplied after each background change, because setting
	 * a background resource can replace the view's padding.
	 */
	private int paddingTop;
	private int paddingLeft;
	private int paddingRight;
	private int paddingBottom;
	
	public void setListener(PopupListener listener){
		this.listener = listener;
	}
	
	public void dismissPopup(){
		if(this.popupWindow!=null && this.popupWindow.isShowing()){
			this.popupWindow.dismiss();
		}
	}
	
	/**
	 * The view is only used when the popup is first built, so calling this again after the first
	 * click does not change the popup's content.
	 */
	public void setPopupView(View view){
		this.setOnClickListener(new PopupOpenListener(this,view));
	}

	public PopupButton(Context context) {
		super(context);
		this.context = context;
		readAttributes(context, null);
		initMetrics(context);
	}

	public PopupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context, attrs);
		initMetrics(context);
	}
	
	@Override
	public void onDismiss() {
		this.applyNormalStyle();
		if(listener!=null){
			listener.onDismiss();
		}
	}
	
	/**
	 * Runs after the superclass constructor, so padding from XML is already in place; it also
	 * applies the normal style at once.
	 */
	private void initMetrics(Context context){
		this.paddingTop = this.getPaddingTop();
		this.paddingLeft = this.getPaddingLeft();
		this.paddingRight = this.getPaddingRight();
		this.paddingBottom = this.getPaddingBottom();
		applyNormalStyle();
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.popupbtn);
		this.backgroundId = typedArray.getResourceId(R.styleable.popupbtn_bgNormal, -1);
		this.pressedBackgroundId = typedArray.getResourceId(R.styleable.popupbtn_bgPressed, -1);
		this.drawableId = typedArray.getResourceId(R.styleable.popupbtn_iconNormal, -1);
		this.pressedDrawableId = typedArray.getResourceId(R.styleable.popupbtn_iconPressed, -1);
		typedArray.recycle();
	}

	public PopupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(context, attrs);
		initMetrics(context);
	}
	
	/**
	 * Restores the normal background and right icon; runs at construction and on every popup
	 * dismissal.
	 */
	@SuppressLint("NewApi")
	private void applyNormalStyle(){
		if(this.backgroundId!=-1){
			this.setBackgroundResource(this.backgroundId);
			this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
		}
		if(this.drawableId!=-1){
			Drawable drawable;
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
				drawable = this.getResources().getDrawable(this.drawableId, null);
			}else{
				drawable = this.getResources().getDrawable(this.drawableId);
			}
			// setCompoundDrawables needs bounds already set, so the icon's minimum size is used,
			// placed at the right.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			this.setCompoundDrawables(null, null, drawable, null);
		}
	}
	
	/**
	 * Same steps as applyNormalStyle with the pressed ids; PopupOpenListener calls it just before
	 * showing the popup.
	 */
	@SuppressLint("NewApi")
	final void applyPressedStyle(){
		if(this.pressedBackgroundId!=-1){
			this.setBackgroundResource(this.pressedBackgroundId);
			this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
		}
		if(this.pressedDrawableId!=-1){
			Drawable drawable;
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
				drawable = this.getResources().getDrawable(this.pressedDrawableId, null);
			}else{
				drawable = this.getResources().getDrawable(this.pressedDrawableId);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			this.setCompoundDrawables(null, null, drawable, null);
		}
	}
}
