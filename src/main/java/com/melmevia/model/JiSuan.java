/*
 * Holds eight string values with plain get/set pairs and no logic; none is parsed into a number
 * here, so any arithmetic on them must convert and check the strings first.
 */
package com.melmevia.model;

public class JiSuan {

	/**
	 * All fields start null; a getter called before its setter returns null.
	 */
	private String shishis;

	private String shishiq;

	private String xiangjia;

	private String shishic;

	private String zongrenshu;

	private String q_counttime;

	private String quyu;

	/**
	 * Shares its name with a field in BaskSingleEntity, but the two are separate stored values
	 * with no link in code.
	 */
	private String q_user_code;

	public String getShishis() {
		return shishis;
	}

	public void setShishis(String shishis) {
		this.shishis = shishis;
	}

	public String getShishiq() {
		return shishiq;
	}

	public void setShishiq(String shishiq) {
		this.shishiq = shishiq;
	}

	public String getXiangjia() {
		return xiangjia;
	}

	public void setXiangjia(String xiangjia) {
		this.xiangjia = xiangjia;
	}

	public String getShishic() {
		return shishic;
	}

	public void setShishic(String shishic) {
		this.shishic = shishic;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public void setZongrenshu(String zongrenshu) {
		this.zongrenshu = zongrenshu;
	}

	public String getQ_counttime() {
		return q_counttime;
	}

	public void setQ_counttime(String q_counttime) {
		this.q_counttime = q_counttime;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public void setQ_user_code(String q_user_code) {
		this.q_user_code = q_user_code;
	}
}
