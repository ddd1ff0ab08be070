/*
 * Wraps the app's default SharedPreferences in one shared instance and stores string lists as
 * numbered keys. save writes them, and getStringList reads them back for a count that callers take
 * from getInt.
 */
package com.belmerex.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * SharedPreferences 的单例封装
 */
public class PreferenceHelper {

	private static PreferenceHelper instance;

	private final SharedPreferences sp;

	private PreferenceHelper(Context context) {
		// The application context keeps the singleton from holding on to whichever Activity asked
		// for it first.
		sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/**
	 * Synchronized so that racing first calls build only one instance; later calls ignore their
	 * context.
	 */
	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context);
		}
		return instance;
	}

	/**
	 * 保存字符串列表：第 i 项存在 key+i 下，项数存在 "citySize" 下（CityList 从那里读）
	 */
	public void save(String key, ArrayList<String> list) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("citySize", list.size());
		for (int i = 0; i < list.size(); i++) {
			// For example, key "latelyCity" and list [a, b] write latelyCity0 and latelyCity1 with
			// a size of 2. Higher entries left from a longer earlier list stay stored but go
			// unread.
			editor.putString(key + i, list.get(i));
		}
		editor.commit();
	}

	public int getInt(String key, int def) {
		return sp.getInt(key, def);
	}

	/** 读出 save 保存的前 count 项 */
	public ArrayList<String> getStringList(String key, int count) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			list.add(sp.getString(key + i, ""));
		}
		return list;
	}
}
