/*
 * Wrapper with respCode, sharecode, a Caihongbao under pack and a UserData under reg_data.
 */
package com.melmevia.model;

public class ZhuceSuccess {

	private String respCode;
	private String sharecode;
	private Caihongbao pack;
	private UserData reg_data;

	public String getRespCode() {
		return respCode;
	}

	public String getSharecode() {
		return sharecode;
	}

	public Caihongbao getPack() {
		return pack;
	}

	public UserData getReg_data() {
		return reg_data;
	}
}
