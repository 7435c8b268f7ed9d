/*
 * Wrapper pairing respCode with a shop_list of RecommendedEntity records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class TimeRobEntity {

	private String respCode;
	private ArrayList<RecommendedEntity> shop_list;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<RecommendedEntity> getShop_list() {
		return shop_list;
	}
}
