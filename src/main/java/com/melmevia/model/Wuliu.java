/*
 * Groups a response code and message with three nested objects, Wuliudata, WuliuDizhi and
 * WuliuShopdata, through plain getters and setters; it holds no logic, and each nested object
 * stays null until set.
 */
package com.melmevia.model;

public class Wuliu {

	/**
	 * respCode and respMsg use the same names and accessors as the other response classes in this
	 * package.
	 */
	private String respCode;
	private String respMsg;
	private Wuliudata wuliu_data;

	private WuliuDizhi dizhi;// 收货地址

	private WuliuShopdata shop_data;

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

	public Wuliudata getWuliu_data() {
		return wuliu_data;
	}

	public void setWuliu_data(Wuliudata wuliu_data) {
		this.wuliu_data = wuliu_data;
	}

	public WuliuDizhi getDizhi() {
		return dizhi;
	}

	public void setDizhi(WuliuDizhi dizhi) {
		this.dizhi = dizhi;
	}

	public WuliuShopdata getShop_data() {
		return shop_data;
	}

	public void setShop_data(WuliuShopdata shop_data) {
		this.shop_data = shop_data;
	}

}
