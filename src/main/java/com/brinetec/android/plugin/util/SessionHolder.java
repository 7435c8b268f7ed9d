/*
 * Keeps one process-wide session id in a static field; each setSessionId call replaces it.
 */
package com.brinetec.android.plugin.util;

/**
 * Holds the session id that HttpSender last saw.
 */
public final class SessionHolder {
	private static String sessionId;

	public static void setSessionId(String sessionId) {
		SessionHolder.sessionId = sessionId;
	}
}
