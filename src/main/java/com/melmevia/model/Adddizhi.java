/*
 * Reply with only a status code and a message.
 */
package com.melmevia.model;

public class Adddizhi {

	private String respCode;
	private String respMsg;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}
}
