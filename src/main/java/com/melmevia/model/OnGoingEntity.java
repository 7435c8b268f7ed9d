/*
 * Wrapper pairing respCode with a golist of GongInEntity records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class OnGoingEntity {

	private String respCode;
	private ArrayList<GongInEntity> golist;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<GongInEntity> getGolist() {
		return golist;
	}
}
