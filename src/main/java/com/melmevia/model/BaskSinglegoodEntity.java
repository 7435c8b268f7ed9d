/*
 * Reply with a status code, a message and one BaskSingleEntity under sd_zan.
 */
package com.melmevia.model;

public class BaskSinglegoodEntity {

	private String respCode;
	private String respMsg;
	private BaskSingleEntity sd_zan;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public BaskSingleEntity getSd_zan() {
		return sd_zan;
	}
}
