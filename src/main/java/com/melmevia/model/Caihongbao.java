/*
 * Serializable holder of four strings. It has no setters, so its values come only from
 * deserialization. Being Serializable lets it travel in a Bundle or Intent extra.
 */
package com.melmevia.model;

import java.io.Serializable;

public class Caihongbao implements Serializable {

	private String num;
	private String yq_url;
	private String url_title;
	private String url_content;

	public String getNum() {
		return num;
	}

	public String getYq_url() {
		return yq_url;
	}

	public String getUrl_title() {
		return url_title;
	}

	public String getUrl_content() {
		return url_content;
	}
}
