/*
 * One record row read by FufenMXAdapter, where a type of "-1" marks an outgoing amount.
 */
package com.melmevia.model;

public class AccountData {

	private String type;
	private String money;
	private String content;
	private String time;

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
