/*
 * Read-only pair of time and xinxi strings, built on BaseEntity; Wuliudata lists these.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

public class WuliuXinxi extends BaseEntity {

	private String time;
	private String xinxi;

	public String getTime() {
		return time;
	}

	public String getXinxi() {
		return xinxi;
	}
}
