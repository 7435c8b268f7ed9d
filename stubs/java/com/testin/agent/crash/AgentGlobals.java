/* Stand-in for the Testin SDK's globals: the application context and the reporting setting. */
package com.testin.agent.crash;

import android.content.Context;

public class AgentGlobals {
	public static Context context;
	public static Config config = new Config();

	public static class Config {
		private boolean reportOnlyWifi;

		public boolean isReportOnlyWifi() {
			return reportOnlyWifi;
		}
	}
}
