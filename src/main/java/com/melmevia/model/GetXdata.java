/*
 * Has the same string fields as Getdata but no flag, no constructor and no base class; it is the
 * element type of Dizhi's virtual_dizhi list. Every field has a getter and none has a setter, so
 * values come only from the deserialized reply.
 */
package com.melmevia.model;

public class GetXdata {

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

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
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

	public String getJiedao() {
		return jiedao;
	}

	public String getYoubian() {
		return youbian;
	}

	public String getShouhuoren() {
		return shouhuoren;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTell() {
		return tell;
	}

	public String getDef() {
		return def;
	}

	public String getTime() {
		return time;
	}

	public String getQq() {
		return qq;
	}
}
