/*
 * Converts dp to pixels using the screen density, and reports the screen width in pixels.
 */
package com.belmerex.common.upgrade;

import android.content.Context;

/**
 * 屏幕尺寸换算工具
 */
public class DensityUtil {

	/** dp 转 px，四舍五入 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 210 dp at density 2.75 is 577.5,
		// which gives 578.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 同 dip2px */
	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	/** 屏幕宽度（px） */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
