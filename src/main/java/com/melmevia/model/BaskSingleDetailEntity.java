/*
 * Reply with a status code and one BaskSingleEntity2 under sd_detail.
 */
package com.melmevia.model;

public class BaskSingleDetailEntity {

	private String respCode;
	private BaskSingleEntity2 sd_detail;

	public String getRespCode() {
		return respCode;
	}

	public BaskSingleEntity2 getSd_detail() {
		return sd_detail;
	}
}
