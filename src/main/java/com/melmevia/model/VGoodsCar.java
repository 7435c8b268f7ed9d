/*
 * Wrapper pairing respCode with a data list of GoodsEntity records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class VGoodsCar {

	private String respCode;
	private ArrayList<GoodsEntity> data;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<GoodsEntity> getData() {
		return data;
	}
}
