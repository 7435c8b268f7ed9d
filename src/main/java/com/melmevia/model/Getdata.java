/*
 * Serializable row that the constructor or deserialization fills as an element of Dizhi's
 * add_data. def is the only field with a setter, so it is the one value callers may change after
 * creation. iszhenshi is the only field that is not a String.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.io.Serializable;

public class Getdata extends BaseEntity implements Serializable {

	private String id;
	private String uid;
	private String sheng;
	private String shi;
	private String xian;
	private String jiedao;
	private String youbian;
	private String shouhuoren;
	private String mobile;
	private String tell;
	private String def;
	private String time;
	private String qq;
	private boolean iszhenshi;

	/**
	 * Arguments follow the field order. The thirteen String parameters share one type, so swapped
	 * arguments still compile, and the order must be checked by hand.
	 */
	public Getdata(String id, String uid, String sheng, String shi, String xian, String jiedao,
			String youbian, String shouhuoren, String mobile, String tell, String def, String time,
			String qq, boolean iszhenshi) {
		this.id = id;
		this.uid = uid;
		this.sheng = sheng;
		this.shi = shi;
		this.xian = xian;
		this.jiedao = jiedao;
		this.youbian = youbian;
		this.shouhuoren = shouhuoren;
		this.mobile = mobile;
		this.tell = tell;
		this.def = def;
		this.time = time;
		this.qq = qq;
		this.iszhenshi = iszhenshi;
	}

	public String getId() {
		return id;
	}

	public String getSheng() {
		return sheng;
	}

	public String getShi() {
		return shi;
	}

	public String getXian() {
		return xian;
	}

	public String getYoubian() {
		return youbian;
	}

	public String getJiedao() {
		return jiedao;
	}

	public String getShouhuoren() {
		return shouhuoren;
	}

	public String getMobile() {
		return mobile;
	}

	public String getDef() {
		return def;
	}

	/**
	 * The only setter; every other field keeps the value it got from the constructor or the reply.
	 */
	public void setDef(String def) {
		this.def = def;
	}

	public String getQq() {
		return qq;
	}

	public boolean isIszhenshi() {
		return iszhenshi;
	}
}
