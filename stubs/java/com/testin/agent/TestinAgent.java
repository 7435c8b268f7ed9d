/* Stand-in for the Testin crash-reporting SDK's entry point (the reporting service is not rebuilt). */
package com.testin.agent;

import android.content.Context;

import com.testin.agent.crash.AgentGlobals;
import com.testin.agent.crash.CrashHandler;

public class TestinAgent {
	/** Installs CrashHandler as the default uncaught-exception handler; it passes each crash on to the one before it. */
	public static void init(Context context, String appKey, String channel) {
		AgentGlobals.context = context.getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(AgentGlobals.context));
	}
}
