/*
 * Parses a JSON string into an object of the given class, using a new Gson instance on every call.
 */
package com.melmevia.util;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class GsonUtils {

	/** 把 json 解析成 clazz 的对象 */
	public static <T> T parseJSON(String json, Class<T> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, clazz);
	}
}
