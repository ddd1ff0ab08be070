/*
 * Lists sixteen resource kinds, named like the matching android.content.res.Resources getters,
 * such as getDrawable or getXml.
 */
package com.melvinor.loader;

/**
 * ResourceLoader可加载的资源类型
 */
public enum ResourceType {
	Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Drawable, Integer, IntArray, Movie, String, StringArray, Text, TextArray, Xml
}
