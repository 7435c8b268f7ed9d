/* Stand-in for the Testin SDK's system helpers. */
package com.testin.agent.util;

import com.testin.agent.crash.AgentGlobals;

import java.io.PrintWriter;
import java.io.StringWriter;

import LorriLor.ConnectUtils;

public class SystemUtil {
	private static long timestamp;

	public static boolean isWifi() {
		return AgentGlobals.context != null && ConnectUtils.isWIFI(AgentGlobals.context);
	}

	/** null stands for now. */
	public static void setTimestamp(Long time) {
		timestamp = time == null ? System.currentTimeMillis() : time;
	}

	public static String getStackTrace(Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
