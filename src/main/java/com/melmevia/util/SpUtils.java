/*
 * Stores and reads strings in a private SharedPreferences file whose name the caller chooses. Each
 * call fetches the preferences by that name.
 */
package com.melmevia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，file 为存储文件名
 */
public class SpUtils {

	/** 保存字符串 */
	public static void saveStringSP(Context context, String file, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread before returning.
		sp.edit().putString(key, value).commit();
	}

	/** 读取字符串，没有保存过时返回 "" */
	public static String getStringSP(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// A missing key reads as "", so it can't be told apart from a stored empty string.
		return sp.getString(key, "");
	}
}
