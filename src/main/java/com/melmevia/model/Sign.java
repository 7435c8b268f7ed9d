/*
 * Wrapper with respCode, respMsg and one nested SignData under sign_data.
 */
package com.melmevia.model;

public class Sign {

	private String respCode;
	private String respMsg;
	private SignData sign_data;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public SignData getSign_data() {
		return sign_data;
	}
}
