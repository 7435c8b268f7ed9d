/* Stand-in for the Testin SDK's settings. */
package com.testin.agent.util;

import android.content.Context;

public class ConfigUtil {
	public static int getReportTimeout(Context context) {
		return 30000;
	}
}
