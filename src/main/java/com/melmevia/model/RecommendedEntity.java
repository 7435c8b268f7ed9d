/*
 * Serializable read-only record, built on BaseEntity, with eight String values. ShopList extends
 * it with canyurenshu, and TimeRobEntity lists it under shop_list.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.io.Serializable;

/**
 * Subclasses such as ShopList inherit these fields; with no declared serialVersionUID, changing
 * them changes the computed one.
 */
public class RecommendedEntity extends BaseEntity implements Serializable {

	private String id;
	private String title;
	private String thumb;
	private String qishu;
	private String zongrenshu;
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

	public String getQishu() {
		return qishu;
	}

	public String getZongrenshu() {
		return zongrenshu;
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
