package com.melmevia.model;

import com.google.gson.annotations.Expose;
import com.melmevia.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class LoginSuccess extends BaseEntity {

	@Expose
	private String respCode;
	@Expose
	private String respMsg;
	/**
	 * Starts as an empty list, but toString may replace it with null.
	 */
	@Expose
	private List<UserDizhi> userdizhi = new ArrayList<UserDizhi>();
	@Expose
	private UserData user_data;
	@Expose
	private UserData uinfo;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public LoginSuccess() {
	}

	/**
	 * 
	 * @param respMsg
	 * @param respCode
	 * @param userdizhi
	 * @param user_data
	 * @param uinfo
	 */
	public LoginSuccess(String respCode, String respMsg, List<UserDizhi> userdizhi, UserData user_data,
			UserData uinfo) {
		super();
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.userdizhi = userdizhi;
		this.user_data = user_data;
		this.uinfo = uinfo;
	}

	public UserData getUinfo() {
		return uinfo;
	}

	public void setUinfo(UserData uinfo) {
		this.uinfo = uinfo;
	}

	/**
	 * 
	 * @return The respCode
	 */
	public String getRespCode() {
		return respCode;
	}

	/**
	 * 
	 * @param respCode
	 *            The respCode
	 */
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	/**
	 * 
	 * @return The respMsg
	 */
	public String getRespMsg() {
		return respMsg;
	}

	/**
	 * 
	 * @param respMsg
	 *            The respMsg
	 */
	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	/**
	 * 
	 * @return The userdizhi
	 */
	public List<UserDizhi> getUserdizhi() {
		return userdizhi;
	}

	/**
	 * 
	 * @param userdizhi
	 *            The userdizhi
	 */
	public void setUserdizhi(List<UserDizhi> userdizhi) {
		this.userdizhi = userdizhi;
	}

	/**
	 * 
	 * @return The user_data
	 */
	public UserData getUser_data() {
		return user_data;
	}

	/**
	 * 
	 * @param user_data
	 *            The user_data
	 */
	public void setUser_data(UserData user_data) {
		this.user_data = user_data;
	}

	@Override
	public String toString() {
		// An empty userdizhi is written as "userdizhi":null; the list itself stays as it is.
		List<UserDizhi> dizhi = userdizhi;
		if (dizhi != null && dizhi.size() == 0) {
			dizhi = null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// Values are inserted without escaping, so a quote inside respCode or respMsg makes the
		// output invalid JSON. A null value prints as "null" inside quotes.
		sb.append("\"respCode\":\"" + respCode + "\",");
		sb.append("\"respMsg\":\"" + respMsg + "\",");
		sb.append("\"userdizhi\":" + dizhi + ",");
		// uinfo is left out of this output, and user_data and userdizhi rely on their own
		// toString.
		sb.append("\"user_data\":" + user_data);
		sb.append("}");
		return sb.toString();
	}

}
