/*
 * Sends one log record per call: the request's URL, method, parameters and response body are
 * packed with a fixed client id and the current time, then posted by a RequestLog task to logURL.
 */
package LorriLor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Myjsonlog {


	private static String logURL="http://203.0.113.10:8111/http_log/log";
	private static String client="141";

	/**
	 * Shared listener that ignores both the result and the exception, so logging failures never
	 * reach the caller.
	 */
	static RequestListener elistener = new RequestListener() {
		@Override
		public void responseResult(String result) {
		}

		@Override
		public void responseException(String exception) {
		}
	};


	public static void Log(Context context, String url, String method, Map<String, String> map, String msg) {

		HashMap<String, String> values = new HashMap<String, String>();
		// A null map is replaced by an empty one, so params is then sent as an empty JSON object.
		if (map == null) {
			map = new HashMap<String, String>();
		}

		// 创建请求参数 JSONObject 对象 用于请求接口
		JSONObject jsonParam = new JSONObject(map);
		values.put("client", client);
		values.put("method", method);
		values.put("url", url);
		values.put("params", jsonParam.toString());
		values.put("timeStamp", System.currentTimeMillis() + "");
		values.put("responseBody", msg);
		new RequestLog(context, values, elistener, false, null).execute(logURL);

	}


}
