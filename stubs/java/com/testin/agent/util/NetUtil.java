/* Stand-in for the Testin SDK's network helpers; the reporting server's URL follows the shop.server setting. */
package com.testin.agent.util;

import android.content.Context;

import LorriLor.ConnectUtils;
import LorriLor.RequestLog;

public class NetUtil {
	public static boolean canReport(Context context) {
		return ConnectUtils.isConnected(context);
	}

	public static String getUrl(String path) {
		return RequestLog.server("http://crash.testin.example" + path);
	}
}
