/*
 * Read-only record of five String values; order is text too, so sorting by it numerically needs
 * parsing first.
 */
package com.melmevia.model;

public class HuoDongEntity {

	private String title;
	private String content;
	private String pic_url;
	private String url;
	private String order;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getUrl() {
		return url;
	}

	public String getOrder() {
		return order;
	}
}
