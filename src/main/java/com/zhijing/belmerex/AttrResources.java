package com.zhijing.belmerex;

/**
 * 自定义控件的属性数组
 */
public final class AttrResources {

	public static final class Styleable {
		/** PopupButton 的属性：0 背景，1 按下的背景，2 右侧图标，3 按下的右侧图标 */
		public static final int[] popupbtn = R.styleable.popupbtn;
	}
}
