/*
 * Serializable row whose fields are all Strings, number-like ones included, so callers convert
 * values where needed. It has getters only, so every value comes from the deserialized reply. It
 * also extends BaseEntity, like Getdata and Catedate.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.io.Serializable;

public class GetGoodsEntity extends BaseEntity implements Serializable {

	private String id;
	private String shopid;
	private String shopname;
	private String shopqishu;
	private String shop_pice;
	private String yunjiage;
	private String gonumber;
	private String pic_url;
	private String shaidan;
	private String time;

	public String getId() {
		return id;
	}

	public String getShopid() {
		return shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShopqishu() {
		return shopqishu;
	}

	public String getShop_pice() {
		return shop_pice;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getGonumber() {
		return gonumber;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getShaidan() {
		return shaidan;
	}

	public String getTime() {
		return time;
	}
}
