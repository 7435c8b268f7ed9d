/*
 * Read-only record, built on BaseEntity, with many String values grouped by prefix: shop-prefixed
 * item values, counts and gonumber, user values, q_-prefixed values, and sd_-prefixed values with
 * an sd_photolist of strings. It also holds go_detail, a list of GoDetail entries that each pair a
 * time with codes. QiangbaoJilu lists these records under re_data.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class Redata extends BaseEntity {

	private String shopid;
	private String shopname;
	private String shopqishu;
	private String shop_pice;
	private String yunjiage;
	private String xiangou;
	/**
	 * The three counts are text, so parse them before arithmetic and treat null as not supplied.
	 */
	private String zongrenshu;
	private String canyurenshu;
	private String shenyurenshu;
	private String gonumber;
	private String time;
	private String uphoto;
	private String username;
	private String pic_url;
	private String huode;
	private String open_status;
	private String q_time;
	private String q_username;
	private String q_user_code;
	/**
	 * Each GoDetail entry holds its own code list, so the structure is two levels deep, and either
	 * level may be null.
	 */
	private ArrayList<GoDetail> go_detail;
	private String sd_id;
	private String sd_qishu;
	private String sd_title;
	private String sd_content;
	private String sd_time;
	/**
	 * sd_zhan is the only field with a setter, so it alone can be replaced after the record is
	 * filled.
	 */
	private String sd_zhan;
	private String sd_ping;
	private ArrayList<String> sd_photolist;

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

	public String getXiangou() {
		return xiangou;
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

	public String getGonumber() {
		return gonumber;
	}

	public String getTime() {
		return time;
	}

	public String getUphoto() {
		return uphoto;
	}

	public String getUsername() {
		return username;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getHuode() {
		return huode;
	}

	public String getOpen_status() {
		return open_status;
	}

	public String getQ_time() {
		return q_time;
	}

	public String getQ_username() {
		return q_username;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public ArrayList<GoDetail> getGo_detail() {
		return go_detail;
	}

	public String getSd_id() {
		return sd_id;
	}

	public String getSd_qishu() {
		return sd_qishu;
	}

	public String getSd_title() {
		return sd_title;
	}

	public String getSd_content() {
		return sd_content;
	}

	public String getSd_time() {
		return sd_time;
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

	public ArrayList<String> getSd_photolist() {
		return sd_photolist;
	}
}
