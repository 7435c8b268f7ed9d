/* Stand-in for the Testin SDK's crash helpers: a crash as report content, and saving it locally when it can't be sent. */
package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.data.CrashInfo;
import com.testin.agent.data.ReportCache;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUtil {
	public static String toSubmitData(CrashInfo crash) {
		try {
			return new JSONObject().put("type", crash.getType()).put("message", crash.getMessage())
					.put("description", crash.getDescription()).put("time", crash.getTime()).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public static String toExceptionData(CrashInfo crash) {
		return toSubmitData(crash);
	}

	public static void saveLocally(Context context, CrashInfo crash) {
		new ReportCache(context).save(toSubmitData(crash));
	}
}
