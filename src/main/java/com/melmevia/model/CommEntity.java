/*
 * Holds one comment row as string fields with get/set pairs; only getSdhf_img changes its value,
 * by putting the fixed upload-folder URL before the stored image name.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

/**
 * 评论数据类
 */
public class CommEntity extends BaseEntity {

	/**
	 * id and sdhf_id are two separate fields with separate accessors; setting one leaves the other
	 * as it was.
	 */
	String id;
	String sdhf_id;
	String sdhf_userid;
	String sdhf_content;
	String sdhf_time;
	String sdhf_username;
	String sdhf_img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSdhf_id() {
		return sdhf_id;
	}

	public void setSdhf_id(String sdhf_id) {
		this.sdhf_id = sdhf_id;
	}

	public String getSdhf_userid() {
		return sdhf_userid;
	}

	public void setSdhf_userid(String sdhf_userid) {
		this.sdhf_userid = sdhf_userid;
	}

	public String getSdhf_content() {
		return sdhf_content;
	}

	public void setSdhf_content(String sdhf_content) {
		this.sdhf_content = sdhf_content;
	}

	public String getSdhf_time() {
		return sdhf_time;
	}

	public void setSdhf_time(String sdhf_time) {
		this.sdhf_time = sdhf_time;
	}

	public String getSdhf_username() {
		return sdhf_username;
	}

	public void setSdhf_username(String sdhf_username) {
		this.sdhf_username = sdhf_username;
	}

	/**
	 * An unset image yields the prefix followed by "null", not null.
	 */
	public String getSdhf_img() {
		return "http://www.photo-host.example/statics/uploads/" + sdhf_img;
	}

	public void setSdhf_img(String sdhf_img) {
		this.sdhf_img = sdhf_img;
	}

}
