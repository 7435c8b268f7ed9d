/*
 * Wrapper that nests one GoodsEntity under shop_detail, beside a respCode string.
 */
package com.melmevia.model;

public class GoodsDetailEntity {

	private String respCode;
	private GoodsEntity shop_detail;

	public String getRespCode() {
		return respCode;
	}

	public GoodsEntity getShop_detail() {
		return shop_detail;
	}
}
