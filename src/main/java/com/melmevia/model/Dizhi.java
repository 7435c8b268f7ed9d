/*
 * Reply with two lists: add_data holds Getdata and virtual_dizhi holds GetXdata. Either list may
 * be null, so check it before use.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class Dizhi {

	private String respCode;
	private String respMsg;
	private ArrayList<Getdata> add_data;
	private ArrayList<GetXdata> virtual_dizhi;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public ArrayList<Getdata> getAdd_data() {
		return add_data;
	}

	public ArrayList<GetXdata> getVirtual_dizhi() {
		return virtual_dizhi;
	}
}
