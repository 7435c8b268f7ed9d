/* Stand-in for the Testin SDK's local store of unsent reports: the one pending report, kept in SharedPreferences. */
package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.model.ReportMessage;

public class ReportCache {
	static final String PREFS = "testin_reports";
	static final String PENDING = "pending";
	private SharedPreferences prefs;

	public ReportCache(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public ReportMessage getPending() {
		String content = prefs.getString(PENDING, null);
		if (content == null)
			return null;
		ReportMessage message = new ReportMessage();
		message.setAction("submit");
		message.setContent(content);
		return message;
	}

	public void save(String content) {
		prefs.edit().putString(PENDING, content).commit();
	}

	public void markSent(int id) {
		prefs.edit().remove(PENDING).commit();
	}

	/** A failed report stays pending for the next try. */
	public void markFailed(int id) {
	}
}
