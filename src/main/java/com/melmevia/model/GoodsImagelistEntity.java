/*
 * Wrapper pairing a respCode string with a golist of TuWenEntity items.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoodsImagelistEntity {

	private String respCode;
	private ArrayList<TuWenEntity> golist;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<TuWenEntity> getGolist() {
		return golist;
	}
}
