/*
 * Read-only record whose scalar values are all Strings, while pic, q_user and go_list nest
 * GoodsImageEntity and GongInEntity objects, so one parse fills the whole tree. It appears as
 * GoodsDetailEntity's shop_detail and in VGoodsCar's data list.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoodsEntity {

	private String id;
	private String sid;
	private String qishu;
	private String maxqishu;
	private String title;
	private String title2;
	private String thumb;
	private ArrayList<GoodsImageEntity> pic;
	/**
	 * Counts such as zongrenshu, canyurenshu and shenyurenshu are kept as text, so callers must
	 * parse them and handle null when a value was not supplied.
	 */
	private String zongrenshu;
	private String canyurenshu;
	private String shenyurenshu;
	private String yunjiage;
	private String xiangou;
	private String flag;
	private String daojishijian;
	private String q_end_time;
	private String go_time;
	private String q_uid;
	/**
	 * q_user is a single nested GongInEntity, while go_list below holds many of the same type;
	 * either is null if absent.
	 */
	private GongInEntity q_user;
	private String q_user_code;
	private String u_go;
	private ArrayList<GongInEntity> go_list;
	private String tuwen_url;

	public String getId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

	public String getQishu() {
		return qishu;
	}

	public String getMaxqishu() {
		return maxqishu;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle2() {
		return title2;
	}

	public String getThumb() {
		return thumb;
	}

	public ArrayList<GoodsImageEntity> getPic() {
		return pic;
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

	public String getFlag() {
		return flag;
	}

	public String getDaojishijian() {
		return daojishijian;
	}

	public String getQ_end_time() {
		return q_end_time;
	}

	public String getGo_time() {
		return go_time;
	}

	public String getQ_uid() {
		return q_uid;
	}

	public GongInEntity getQ_user() {
		return q_user;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public String getU_go() {
		return u_go;
	}

	public ArrayList<GongInEntity> getGo_list() {
		return go_list;
	}

	public String getTuwen_url() {
		return tuwen_url;
	}
}
