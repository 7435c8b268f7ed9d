/*
 * Read-only record of six String values with no setters or constructor, so they arrive only by
 * reflection and read null when not supplied.
 */
package com.melmevia.model;

public class WuliuDizhi {

	private String shouhuoren;
	private String mobile;
	private String sheng;
	private String shi;
	private String xian;
	private String jiedao;

	public String getShouhuoren() {
		return shouhuoren;
	}

	public String getMobile() {
		return mobile;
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
}
