/*
 * Carries a response code and message plus three lists of RecommendedEntity: ten_list, shop_list
 * and data. The index_data getter and setter read and write ten_list, so both accessor pairs see
 * the same list.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class TenZoneEntity extends BaseEntity {
	String respCode;
	String respMsg;

	
	
	/**
	 * These fields are package-private, so classes in com.melmevia.model can also reach them
	 * directly, without the accessors.
	 */
	ArrayList<RecommendedEntity> ten_list;

	ArrayList<RecommendedEntity>shop_list;
	
	ArrayList<RecommendedEntity> data;

	

	public ArrayList<RecommendedEntity> getTen_list() {
		return ten_list;
	}

	public void setTen_list(ArrayList<RecommendedEntity> ten_list) {
		this.ten_list = ten_list;
	}

	public ArrayList<RecommendedEntity> getShop_list() {
		return shop_list;
	}

	public void setShop_list(ArrayList<RecommendedEntity> shop_list) {
		this.shop_list = shop_list;
	}

	public ArrayList<RecommendedEntity> getData() {
		return data;
	}

	public void setData(ArrayList<RecommendedEntity> data) {
		this.data = data;
	}

	public String getRespCode() {
		return respCode;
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

	/**
	 * Alias for ten_list: setting index_data replaces the list that getTen_list returns, and the
	 * reverse.
	 */
	public ArrayList<RecommendedEntity> getIndex_data() {
		return ten_list;
	}

	public void setIndex_data(ArrayList<RecommendedEntity> index_data) {
		this.ten_list = index_data;
	}

}
