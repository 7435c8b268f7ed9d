/*
 * Wrapper pairing respCode with a data list of XiHuanItem records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class XiHuan {

	private String respCode;
	private ArrayList<XiHuanItem> data;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<XiHuanItem> getData() {
		return data;
	}
}
