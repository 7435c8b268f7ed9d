/*
 * One type serves both as the outer object with respCode, respMsg and code and as the record
 * nested under set_data; ZhuceSuccess also carries one under reg_data. Five values have setters,
 * so they can be updated locally. toString turns the current state into JSON.
 */
package com.melmevia.model;

import com.google.gson.Gson;
import com.melmevia.base.BaseEntity;

public class UserData extends BaseEntity {

	private String respCode;
	private String respMsg;
	private String code;
	/**
	 * The same type is nested inside itself, and the chain ends where set_data is null.
	 */
	private UserData set_data;
	private String uid;
	private String id;
	private String username;
	private String img;
	private String mobile;
	private String groupid;
	private String gudong;
	private String jingyan;
	private String money;
	private String score;
	private String vip;
	private String yaoqing;
	private String wx_state;
	private String qq_state;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public String getCode() {
		return code;
	}

	public UserData getSet_data() {
		return set_data;
	}

	public String getUid() {
		return uid;
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getImg() {
		return img;
	}

	public String getMobile() {
		return mobile;
	}

	public String getGroupid() {
		return groupid;
	}

	public String getGudong() {
		return gudong;
	}

	public String getJingyan() {
		return jingyan;
	}

	public void setJingyan(String jingyan) {
		this.jingyan = jingyan;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getVip() {
		return vip;
	}

	public String getYaoqing() {
		return yaoqing;
	}

	public void setYaoqing(String yaoqing) {
		this.yaoqing = yaoqing;
	}

	public String getWx_state() {
		return wx_state;
	}

	public String getQq_state() {
		return qq_state;
	}

	/**
	 * JSON text: LoginSuccess.toString writes it into the login that is saved and parsed back.
	 */
	@Override
	public String toString() {
		// Serializes this object and its nested set_data, so values changed through the setters
		// appear in the output. Gson skips null fields by default, so unset values are simply
		// absent.
		return new Gson().toJson(this);
	}

}
