/*
 * Wrapper pairing respCode with a re_data list of Redata records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class QiangbaoJilu {

	private String respCode;
	private ArrayList<Redata> re_data;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<Redata> getRe_data() {
		return re_data;
	}
}
