/*
 * Reply with a status code, a message and one JspdData object under jspd_data.
 */
package com.melmevia.model;

public class ChongzhiLX {

	private String respCode;
	private String respMsg;
	private JspdData jspd_data;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public JspdData getJspd_data() {
		return jspd_data;
	}
}
