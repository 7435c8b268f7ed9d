/*
 * Builds crash and error reports and posts them as JSON to the "/cpi/crash" endpoint, saving a
 * crash locally when it cannot be sent. One instance, created by getInstance, acts as an uncaught
 * exception handler and remembers the default handler that was in place when it was created. An
 * uncaught throwable is reported synchronously as type 0, and control then passes to testinHandler
 * after a two-second pause, or else to the earlier default handler. reportSync runs report on a
 * new thread and waits on the done flag, while reportAsync starts the thread and returns.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashInfo;
import com.testin.agent.data.ReportCache;
import com.testin.agent.model.ReportMessage;
import com.testin.agent.util.ConfigUtil;
import com.testin.agent.util.CrashUtil;
import com.testin.agent.util.NetUtil;
import com.testin.agent.util.SystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	Context context;
	/**
	 * Created by the first getInstance call; later calls ignore their context argument.
	 */
	private static CrashHandler instance;
	/**
	 * Captured at construction, before this object can itself be set as the default.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * When set, it takes over after the crash report instead of defaultHandler.
	 */
	public static TestinUncaughtExceptionHandler testinHandler;
	/**
	 * Set once a report attempt ends, whether it was sent or saved locally. reportSync waits on
	 * it.
	 */
	boolean done = false;
	private boolean crashReported = false;
	/**
	 * Once true, reportAsync starts no new reports; reportSync does not check it.
	 */
	boolean stopped = false;
	private CrashHandler(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static CrashHandler getInstance(Context context) {
		if (instance == null)
			instance = new CrashHandler(context);
		return instance;
	}
	
	/**
	 * Sends this crash together with one pending cached report when reporting is allowed and the
	 * network matches the Wi-Fi setting. Otherwise, and on any failure, the crash is saved
	 * locally. Type 10 is sent as "submit", types 0 (an uncaught crash) and 11 as "exception".
	 */
	private  void report(CrashInfo crash){
		ReportMessage cpi = new ReportMessage();
		ReportCache cache = new ReportCache(context);
		// At most one cached report is attached; it is marked sent or failed from the server's
		// "en" field.
		ReportMessage pending =  cache.getPending();
		if(NetUtil.canReport(context) && (SystemUtil.isWifi() || !AgentGlobals.config.isReportOnlyWifi())){
			// A type other than 10, 0 or 11 matches no case, so cpi keeps the action and content a
			// new ReportMessage starts with.
			switch (Integer.valueOf(crash.getType())) {
				case 10:
					cpi.setAction("submit");
					cpi.setContent(CrashUtil.toSubmitData(crash));
					break;
				case 0:
				case 11:
					cpi.setAction("exception");
					cpi.setContent(CrashUtil.toExceptionData(crash));
					break;
			}
			JSONArray crashAry = new JSONArray();
			crashAry.put(cpi.toJson());
			// The new report goes first in the array and the pending one second.
			if (pending != null)
				crashAry.put(pending.toJson());
			
			try {
				SystemUtil.setTimestamp((Long) null);
				int timeout = ConfigUtil.getReportTimeout(context);
				String reply = ReportSender.post(NetUtil.getUrl("/cpi/crash"), crashAry.toString(), "submore", timeout);
				// An empty reply counts as a failure: the crash is saved and the pending report is
				// left unmarked.
				if (TextUtils.isEmpty(reply)){
					CrashUtil.saveLocally(context,crash);
					return ;
				}
				JSONObject answer = new JSONObject(reply);
				// Zero means the batch was accepted; any other value saves the crash locally and
				// marks the pending report failed.
				switch (answer.getInt("en")) {
					case 0:
						if (pending != null) {
							cache.markSent(-1);
						}
						break;
					default:
						CrashUtil.saveLocally(context,crash);
						if (pending != null) {
							cache.markFailed(-1);
						}
						break;
				}
			
			} catch (Exception e) {
				// This also covers a reply that is not valid JSON or lacks "en".
				CrashUtil.saveLocally(context,crash);
				reportException(e);
			}finally{
				done = true;				
			}
		}else{
			CrashUtil.saveLocally(context, crash);
			done = true;
		}
	}
	
	/**
	 * Any failure here is swallowed, so callers never get an exception back from it.
	 */
	public static void reportException(Exception e) {
		try {
			if(SystemUtil.isWifi() || !AgentGlobals.config.isReportOnlyWifi()){
				JSONObject exception = new JSONObject();
				exception.put("et", SystemUtil.getStackTrace(e));
				String params = exception.toString();
				if(NetUtil.canReport(AgentGlobals.context)){
					ReportSender.post(NetUtil.getUrl("/cpi/crash"), params, "sdkcatch", 30000);
				}
			}
		} catch (Exception e2) {}
	};
	/**
	 * The worker sets done in its own finally block, so the wait ends even if report throws.
	 */
	public void reportSync(final int type, final String msg, final String desc) {
		if(context == null){
			reportException(new Exception("mContext is null"));
			return;
		}
		SystemUtil.setTimestamp((Long) null);
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					CrashInfo crashInfo = new CrashInfo();
					crashInfo.setType(type);
					crashInfo.setMessage(msg);
					crashInfo.setDescription(desc);
					crashInfo.setTime(System.currentTimeMillis());
					report(crashInfo);
				} catch (Exception e) {
				} finally {
					done = true;
				}
			}
		};
		// Cleared just before the start, so a true value left by an earlier report does not end
		// the wait at once.
		done = false;
		thread.start();
		// Block until the report thread has finished
		while (!done) {
			try {
				Thread.sleep(1);
			} catch (Exception e) {
				reportException(e);
			}
		}
	}

	/**
	 * Nothing waits on done here; the caller returns right after the thread starts.
	 */
	public void reportAsync(final int type, final String msg, final String desc) {
		if(context == null || stopped){
			return;
		}
		SystemUtil.setTimestamp((Long) null);
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					CrashInfo crashInfo = new CrashInfo();
					crashInfo.setType(type);
					crashInfo.setMessage(msg);
					crashInfo.setDescription(desc);
					crashInfo.setTime(System.currentTimeMillis());
					report(crashInfo);
				} catch (Exception e) {
				}
			}
		};
		thread.start();
	}

	@Override
	public void uncaughtException(Thread arg0, Throwable arg1) {
		// If an uncaught crash has already been reported, the process is killed at once instead
		// of reporting again.
		if(crashReported){
			android.os.Process.killProcess(android.os.Process.myPid());
		}else{
			crashReported = true;
			// The stack trace is the message and the description is empty; this call returns only
			// after the report ends.
			reportSync(0, SystemUtil.getStackTrace(arg1), "");
		}
		// The two-second sleep comes before the Testin handler is called; the default handler is
		// called without one.
		if (testinHandler != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				reportException(e);
			}
			testinHandler.testinUncaughtException();
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(arg0, arg1);
		}
	}

}
