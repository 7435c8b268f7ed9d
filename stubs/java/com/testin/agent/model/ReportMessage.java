/* Stand-in for the Testin SDK's report message: an action and its content, as JSON. */
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMessage {
	private String action;
	private String content;

	public void setAction(String action) {
		this.action = action;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("action", action).put("content", content);
		} catch (JSONException e) {
			return null;
		}
	}
}
