/*
 * Holds one record as plain string fields with get/set pairs, plus a list of photo strings and a
 * list of CommEntity objects. Setters store their arguments unchanged, and only getSd_touxiang and
 * getSd_thumbs alter what they return, by putting a fixed upload-folder URL before the stored file
 * name. No field depends on another, so callers may set them in any order and any field not set
 * stays null.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class BaskSingleEntity extends BaseEntity {

	String sd_id;
	String sd_shopsid;
	String sd_time;
	String sd_ping;
	String sd_zhan;
	/**
	 * Starts as an empty list, so getSd_photolist returns a non-null list until setSd_photolist is
	 * called with null.
	 */
	ArrayList<String> sd_photolist = new ArrayList<String>();
	String sd_content;
	String sd_ip;
	String sd_qishu;
	String sd_shopid;
	String sd_userid;
	String sd_username;
	String sd_touxiang;
	String uphoto;
	String username;
	String sd_title;
	String sd_thumbs;
	String gonumber;
	String q_end_time;
	String q_user_code;
	/**
	 * shopid is a separate field from sd_shopid and sd_shopsid; each has its own accessor pair and
	 * none is copied into another.
	 */
	String shopid;
	String title;
	/**
	 * Left null until setPing is called, unlike sd_photolist.
	 */
	ArrayList<CommEntity> ping;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public void setQ_user_code(String q_user_code) {
		this.q_user_code = q_user_code;
	}

	public String getQ_end_time() {
		return q_end_time;
	}

	public void setQ_end_time(String q_end_time) {
		this.q_end_time = q_end_time;
	}

	public String getGonumber() {
		return gonumber;
	}

	public void setGonumber(String gonumber) {
		this.gonumber = gonumber;
	}

	public String getUphoto() {
		return uphoto;
	}

	public void setUphoto(String uphoto) {
		this.uphoto = uphoto;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the stored list itself, so items a caller adds or removes show up in this entity.
	 */
	public ArrayList<CommEntity> getPing() {
		return ping;
	}

	public void setPing(ArrayList<CommEntity> ping) {
		this.ping = ping;
	}

	/**
	 * Joins the upload-folder URL and the stored name on each call: a stored "a.jpg" gives the
	 * prefix followed by "a.jpg", and an unset value gives the prefix followed by the text "null",
	 * never null.
	 */
	public String getSd_touxiang() {
		return "http://www.photo-host.example/statics/uploads/" + sd_touxiang;
	}

	/**
	 * Store a bare file name: the getter adds the prefix, so passing a full URL would repeat it.
	 */
	public void setSd_touxiang(String sd_touxiang) {
		this.sd_touxiang = sd_touxiang;
	}

	public String getSd_username() {
		return sd_username;
	}

	public void setSd_username(String sd_username) {
		this.sd_username = sd_username;
	}

	public String getSd_userid() {
		return sd_userid;
	}

	public void setSd_userid(String sd_userid) {
		this.sd_userid = sd_userid;
	}

	public String getSd_shopid() {
		return sd_shopid;
	}

	public void setSd_shopid(String sd_shopid) {
		this.sd_shopid = sd_shopid;
	}

	public String getSd_qishu() {
		return sd_qishu;
	}

	public void setSd_qishu(String sd_qishu) {
		this.sd_qishu = sd_qishu;
	}

	public String getSd_ip() {
		return sd_ip;
	}

	public void setSd_ip(String sd_ip) {
		this.sd_ip = sd_ip;
	}

	public String getSd_content() {
		return sd_content;
	}

	public void setSd_content(String sd_content) {
		this.sd_content = sd_content;
	}

	public ArrayList<String> getSd_photolist() {
		return sd_photolist;
	}

	public void setSd_photolist(ArrayList<String> sd_photolist) {
		this.sd_photolist = sd_photolist;
	}

	public String getSd_zhan() {
		return sd_zhan;
	}

	public void setSd_zhan(String sd_zhan) {
		this.sd_zhan = sd_zhan;
	}

	public String getSd_ping() {
		return sd_ping;
	}

	public void setSd_ping(String sd_ping) {
		this.sd_ping = sd_ping;
	}

	public String getSd_time() {
		return sd_time;
	}

	public void setSd_time(String sd_time) {
		this.sd_time = sd_time;
	}

	public String getSd_shopsid() {
		return sd_shopsid;
	}

	public void setSd_shopsid(String sd_shopsid) {
		this.sd_shopsid = sd_shopsid;
	}

	public String getSd_id() {
		return sd_id;
	}

	public void setSd_id(String sd_id) {
		this.sd_id = sd_id;
	}

	/**
	 * Prefixes the same way as getSd_touxiang, with the same "null" text when unset.
	 */
	public String getSd_thumbs() {
		return "http://www.photo-host.example/statics/uploads/" + sd_thumbs;
	}

	public void setSd_thumbs(String sd_thumbs) {
		this.sd_thumbs = sd_thumbs;
	}

	public String getSd_title() {
		return sd_title;
	}

	public void setSd_title(String sd_title) {
		this.sd_title = sd_title;
	}

}
