/*
 * Wrapper with respCode and a re_data list of GetGoodsEntity; note that its getter is spelled
 * getre_data.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class MyGetGoods {

	private String respCode;
	private ArrayList<GetGoodsEntity> re_data;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<GetGoodsEntity> getre_data() {
		return re_data;
	}
}
