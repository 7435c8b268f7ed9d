/*
 * Read-only record of four strings; money stays text, so parse it before arithmetic and expect
 * null when it is absent.
 */
package com.melmevia.model;

public class WuliuShopdata {

	private String title;
	private String money;
	private String time;
	private String q_user_code;

	public String getTitle() {
		return title;
	}

	public String getMoney() {
		return money;
	}

	public String getTime() {
		return time;
	}

	public String getQ_user_code() {
		return q_user_code;
	}
}
