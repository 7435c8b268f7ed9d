/*
 * Reply holding a status code and one CommEntity under ping_data.
 */
package com.melmevia.model;

public class AddCommEntity {

	private String respCode;
	private CommEntity ping_data;

	public String getRespCode() {
		return respCode;
	}

	public CommEntity getPing_data() {
		return ping_data;
	}
}
