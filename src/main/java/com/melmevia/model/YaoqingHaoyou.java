/*
 * Wraps a response code and message with two nested objects, a YaoQingGuize under guize_data and a
 * Yqdata under yq_data. Both nested types have their own share_rate and fufen_rate fields, kept
 * separately.
 */
package com.melmevia.model;

public class YaoqingHaoyou {
	private String respCode;
	private String respMsg;
	private YaoQingGuize guize_data;
	
	private Yqdata yq_data;
	
	public YaoQingGuize getGuize_data() {
		return guize_data;
	}

	public void setGuize_data(YaoQingGuize guize_data) {
		this.guize_data = guize_data;
	}

	
	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public Yqdata getYq_data() {
		return yq_data;
	}

	public void setYq_data(Yqdata yq_data) {
		this.yq_data = yq_data;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

}
