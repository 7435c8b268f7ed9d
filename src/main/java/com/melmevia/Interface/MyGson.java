/*
 * Parses a JSON string into a new object of the sample entity's runtime class, returning null for
 * null input and also returning null, after a short toast, when parsing throws.
 */
package com.melmevia.Interface;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

public class MyGson {

	/*
	 * 解析JSON
	 * json 。JSON源
	 * entity 。实体类
	 * 
	 * */
	@SuppressWarnings("unchecked")
	public static <T> T Gson(Context context, String json, T entity) {
		T m = null;
		if (json != null) {
			Gson gson = new Gson();
			try {
				m = (T) gson.fromJson(json, entity.getClass());

			} catch (Exception e) {
				Toast.makeText(context, "数据异常!请稍后在试", Toast.LENGTH_SHORT).show();
			}
		}
		return m;
	}

}
