/*
 * Carries a response code, a message and two lists of ShopList items, with plain get/set pairs.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoodList {
	private String respCode;

	private String respMsg;
	private ArrayList<ShopList> shop_list;
	
	private ArrayList<ShopList> search_data;
	
	
	public ArrayList<ShopList> getSearch_data() {
		return search_data;
	}

	public void setSearch_data(ArrayList<ShopList> search_data) {
		this.search_data = search_data;
	}

	/**
	 * Only shop_list is created here; search_data stays null until setSearch_data is called, so
	 * callers must check it before iterating.
	 */
	public GoodList() {
		shop_list = new ArrayList<ShopList>();
	}

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<ShopList> getShop_list() {
		return shop_list;
	}

	public void setShop_list(ArrayList<ShopList> shop_list) {
		this.shop_list = shop_list;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}
}
