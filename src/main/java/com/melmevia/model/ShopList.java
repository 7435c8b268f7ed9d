package com.melmevia.model;

import com.melmevia.base.BaseEntity;

public class ShopList extends BaseEntity {

	private String id;
	private String title;
	private String thumb;
	private String zongrenshu;
	private String canyurenshu;
	private String shenyurenshu;
	private String yunjiage;
	private String xiangou;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public String getCanyurenshu() {
		return canyurenshu;
	}

	public String getShenyurenshu() {
		return shenyurenshu;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getXiangou() {
		return xiangou;
	}
}
