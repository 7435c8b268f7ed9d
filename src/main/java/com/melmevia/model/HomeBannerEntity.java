/*
 * Serializable read-only record of five String values; with no declared serialVersionUID, changing
 * the fields changes the computed one.
 */
package com.melmevia.model;

import java.io.Serializable;

public class HomeBannerEntity implements Serializable {

	private String type;
	private String title;
	private String img;
	private String url;
	private String shopid;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getShopid() {
		return shopid;
	}
}
