/*
 * Read-only record, built on BaseEntity, with seven String values; XiHuan lists these under data.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

public class XiHuanItem extends BaseEntity {

	private String id;
	private String title;
	private String thumb;
	private String canyurenshu;
	private String zongrenshu;
	private String yunjiage;
	/**
	 * limits and the counts are text, so numeric checks need parsing and must handle null.
	 */
	private String limits;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getCanyurenshu() {
		return canyurenshu;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getLimits() {
		return limits;
	}
}
