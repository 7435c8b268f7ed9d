/*
 * Read-only record of time, time_add and username strings; JisuanJieguo lists these under code.
 */
package com.melmevia.model;

public class YiBai {

	private String time;
	private String time_add;
	private String username;

	public String getTime() {
		return time;
	}

	public String getTime_add() {
		return time_add;
	}

	public String getUsername() {
		return username;
	}
}
