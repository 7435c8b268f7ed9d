package com.brinetec.android.plugin.util;

/**
 * Holds the session id that HttpSender last saw, for other code to read.
 */
public final class SessionHolder {
	private static String sessionId;

	public static void setSessionId(String sessionId) {
		SessionHolder.sessionId = sessionId;
	}

	public static String getSessionId() {
		return sessionId;
	}
}
