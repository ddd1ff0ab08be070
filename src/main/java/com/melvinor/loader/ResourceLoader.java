/*
 * Loads one Android resource of the requested kind by id and returns it as an Object, so callers
 * cast the result to the type that matches the ResourceType they passed. A null context or an id
 * below 1 returns null without touching Resources. Any other failure comes from the Resources call
 * itself.
 */
package com.melvinor.loader;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * 资源加载工厂类
 * 
 */
public class ResourceLoader {
	/**
	 * 
	 * @param type 资源类型
	 * @param context 上下文
	 * @param id 资源id
	 * @return Object 加载的资源,无法加载时为null
	 */
	public static Object load(ResourceType type, Context context, int id){
		Object object = null;
		
		//如果context未设置，id小于1,则返回null
		if(context == null || id < 1){
			return null;
		}
		
		//根据type来获取相应的资源
		switch (type) {
		case Animation:
			object = AnimationUtils.loadAnimation(context, id);
			break;
		case Boolean:
			// Primitive results such as boolean, int and float come back boxed in their wrapper
			// types.
			object = context.getResources().getBoolean(id);
			break;
		case Color:
			object = context.getResources().getColor(id);
			break;
		case ColorStateList:
			object = context.getResources().getColorStateList(id);
			break;
		case Dimension:
			object = context.getResources().getDimension(id);
			break;
		case DimensionPixelOffset:
			object = context.getResources().getDimensionPixelOffset(id);
			break;
		case DimensionPixelSize:
			object = context.getResources().getDimensionPixelSize(id);
			break;
		case Drawable:
			object = context.getResources().getDrawable(id);
			break;
		case Integer:
			object = context.getResources().getInteger(id);
			break;
		case IntArray:
			object = context.getResources().getIntArray(id);
			break;
		case Movie:
			object = context.getResources().getMovie(id);
			break;
		case String:
			object = context.getResources().getString(id);
			break;
		case StringArray:
			object = context.getResources().getStringArray(id);
			break;
		case Text:
			object = context.getResources().getText(id);
			break;
		case TextArray:
			object = context.getResources().getTextArray(id);
			break;
		case Xml:
			object = context.getResources().getXml(id);
			break;
		}
		
		return object;
	}
}
