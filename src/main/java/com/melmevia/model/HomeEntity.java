/*
 * Wrapper with respCode and respMsg strings and one nested HomeDtataEntity under index_data.
 */
package com.melmevia.model;

public class HomeEntity {

	private String respCode;
	private String respMsg;
	private HomeDtataEntity index_data;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public HomeDtataEntity getIndex_data() {
		return index_data;
	}
}
