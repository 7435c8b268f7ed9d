/*
 * Wrapper holding a respCode string and a cate_date list of Catedate items; both are read-only.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoodsBaskSingleEntity {

	private String respCode;
	private ArrayList<Catedate> cate_date;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<Catedate> getCate_date() {
		return cate_date;
	}
}
