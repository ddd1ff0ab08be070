/*
 * Normalises price strings for display using BigDecimal rounding.
 */
package com.belmerex.common.upgrade;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格格式化：保留两位小数并去掉末尾的0，如 "12.50"→"12.5"，"33.0"→"33"
 */
public class PriceFormatter {

	/** 不是数字时原样返回 */
	public static String format(String price) {
		try {
			// Rounding is HALF_UP, so "12.345" gives "12.35". toPlainString keeps "100" from
			// showing as "1E+2" after stripTrailingZeros.
			return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP)
					.stripTrailingZeros().toPlainString();
		} catch (NumberFormatException | NullPointerException e) {
			return price;
		}
	}
}
