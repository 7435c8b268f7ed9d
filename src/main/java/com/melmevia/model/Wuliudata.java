/*
 * Pairs a status string with a desc list of WuliuXinxi entries; either is null if absent.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class Wuliudata {

	private String status;
	private ArrayList<WuliuXinxi> desc;

	public String getStatus() {
		return status;
	}

	public ArrayList<WuliuXinxi> getDesc() {
		return desc;
	}
}
