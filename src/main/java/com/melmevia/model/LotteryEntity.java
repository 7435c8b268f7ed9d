/*
 * Read-only record, built on BaseEntity, with fourteen String values and a nested GongInEntity
 * under q_user. ZuixinEntity carries a list of these in add_data.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

public class LotteryEntity extends BaseEntity {

	private String id;
	private String sid;
	private String qishu;
	private String title;
	private String thumb;
	private String money;
	private String yunjiage;
	private String xiangou;
	private String code;
	private String flage;
	/**
	 * kaijiangshijian and daojishi are the only fields with setters, so they are the two values
	 * callers can replace after the record is filled.
	 */
	private String kaijiangshijian;
	private String daojishi;
	private String q_end_time;
	/**
	 * Null when no nested object was supplied; q_user_code below is a separate plain string.
	 */
	private GongInEntity q_user;
	private String q_user_code;

	public String getId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

	public String getQishu() {
		return qishu;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getMoney() {
		return money;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getXiangou() {
		return xiangou;
	}

	public String getCode() {
		return code;
	}

	public String getFlage() {
		return flage;
	}

	public String getKaijiangshijian() {
		return kaijiangshijian;
	}

	public void setKaijiangshijian(String kaijiangshijian) {
		this.kaijiangshijian = kaijiangshijian;
	}

	public String getDaojishi() {
		return daojishi;
	}

	public void setDaojishi(String daojishi) {
		this.daojishi = daojishi;
	}

	public String getQ_end_time() {
		return q_end_time;
	}

	public GongInEntity getQ_user() {
		return q_user;
	}

	public String getQ_user_code() {
		return q_user_code;
	}
}
